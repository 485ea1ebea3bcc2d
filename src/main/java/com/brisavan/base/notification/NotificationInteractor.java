package com.brisavan.base.notification;

import android.content.Context;

import java.util.UUID;

/**
 * Loads a page of the user's notifications and the unread counter, reporting to the given
 * listener.
 */
public interface NotificationInteractor
{
    void getNotificationListing(Context context, boolean isShowProgress, boolean isLoadMore, UUID userId, int skip, int limit, NotificationFinishListener listener);

    void getNotificationCounter(Context context, boolean isShowProgress, UUID userId, NotificationFinishListener listener);
}
