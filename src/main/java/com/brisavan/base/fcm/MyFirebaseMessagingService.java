package com.brisavan.base.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.brisavan.base.R;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.splash.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Firebase Cloud Messaging: keeps the device token in the preferences ("devicetoken", sent at
 * sign-in, sign-up and OTP check) and turns each push into a notification plus the in-app
 * broadcast "notificationApp" (extra "notificationType") that BaseActivity listens to; type "3"
 * means the user was signed in on another device and is logged out.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String ACTION_NOTIFICATION = "notificationApp";
    private static final String EXTRA_NOTIFICATION_TYPE = "notificationType";

    private static final String CHANNEL_ID = "app_notifications";

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        PrefHelper.getInstance().setString("devicetoken", token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();

        // The notification part of the message, else the "title" and "body" data fields.
        String title = data.get("title");
        String body = data.get("body");
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }
        if (title == null || title.isEmpty()) {
            title = getString(R.string.app_name);
        }
        showNotification(title, body == null ? "" : body);

        Intent intent = new Intent(ACTION_NOTIFICATION);
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_TYPE, data.get(EXTRA_NOTIFICATION_TYPE));
        sendBroadcast(intent);
    }

    /**
     * Tapping the notification opens the app at its start screen.
     */
    private void showNotification(String title, String body) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.str_notification), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_app_logo)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
