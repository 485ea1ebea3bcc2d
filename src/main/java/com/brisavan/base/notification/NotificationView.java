package com.brisavan.base.notification;

import com.brisavan.base.bean.NotificationBean;

import java.util.List;

/**
 * Implemented by the notification screen to show progress, each page of notifications and the
 * unread counter.
 */
public interface NotificationView
{
    void onShowProgress();

    void onHideProgress();

    /**
     * isLoadMore is handed back as it was passed: true appends the page, false replaces the list.
     */
    void onSuccessOfNotificationListing(List<NotificationBean> notificationBeanList, boolean isLoadMore);

    void onSuccessOfNotificationCounter(int counter);

    void onFailure(String message, int status);
}
