package com.brisavan.base.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A notificationreceivers row with its notification included.
 */
public class NotificationBean {

    private Notification notification;
    private String created;
    private String currentDateTime;

    public Notification getNotification() {
        return notification;
    }

    public String getCreated() {
        return created;
    }

    /**
     * The time to count "ago" from: the server's current time when it sends one, otherwise now,
     * in the same UTC form as created.
     */
    public String getCurrentDateTime() {
        if (currentDateTime == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format(new Date());
        }
        return currentDateTime;
    }

    public static class Notification {

        private String textmessage;

        public String getTextmessage() {
            return textmessage;
        }
    }
}
