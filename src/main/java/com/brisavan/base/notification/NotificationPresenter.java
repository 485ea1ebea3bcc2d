/*
 * Declares the notification screen's two requests: a paged listing, with skip and limit choosing
 * the page, and the unread counter.
 */
package com.brisavan.base.notification;

import android.content.Context;

import java.util.UUID;

/**
 * Entry points the notification screen calls.
 */
public interface NotificationPresenter
{
    void getNotificationListing(Context context, boolean isShowProgress, boolean isLoadMore, UUID userId, int skip, int limit);

    void getNotificationCounter(Context context, boolean isShowProgress, UUID userId);
}
