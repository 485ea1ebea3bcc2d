package com.brisavan.base.notification;

import com.brisavan.base.bean.NotificationBean;

import java.util.List;

/**
 * Callbacks the notification interactor uses to report progress and the outcome of its requests.
 */
public interface NotificationFinishListener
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
