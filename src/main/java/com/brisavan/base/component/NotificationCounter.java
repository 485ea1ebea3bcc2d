package com.brisavan.base.component;

/**
 * Set on BaseActivity by a screen that shows the unread badge; called each time the
 * "notificationApp" broadcast arrives, after Constant.NOTIFICATION_UNREAD_COUNTER was raised.
 */
public interface NotificationCounter {

    void setCounter();
}
