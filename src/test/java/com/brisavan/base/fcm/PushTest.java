/*
 * Drives push handling under Robolectric and checks what the user would see. push builds a
 * data-only RemoteMessage and hands it to a MyFirebaseMessagingService that Robolectric sets up
 * fresh for each call. Each test first reaches a signed-in dashboard, then checks one visible
 * effect: the unread badge and the posted notification, the session ending, or the cart reminder
 * recorded by the fake API.
 */
package com.brisavan.base.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.login.SessionTest;
import com.brisavan.base.login.signin.SignInActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class PushTest extends AppTest {

    /**
     * Title, body and notificationType travel only as data entries, and the type is a string; in
     * the tests below "1" posts a notification and raises the badge, while "3" ends the session.
     */
    private static void push(String title, String body, String type) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("title", title).addData("body", body).addData("notificationType", type).build());
    }

    @Test
    public void aPushShowsANotificationAndTheDashboardCountsIt() {
        MainDashboardActivity dashboard = signIn("9876543210");
        TextView unread = dashboard.findViewById(R.id.tvNotificationCnt);
        // The badge is hidden until the dashboard's unread count arrives, so the test waits for it
        // to become visible; the expected starting count is "1".
        waitFor(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals("1", unread.getText().toString());

        push("Order confirmed", "Your order #1002 has been confirmed.", "1");
        // The test waits on the text rather than asserting at once, because the count update
        // arrives asynchronously; one push takes it from 1 to 2.
        waitFor(() -> "2".equals(unread.getText().toString()));

        // The first notification held by the shadow NotificationManager is the one this push
        // posted, since the test posts no other.
        Notification shown = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Order confirmed", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order #1002 has been confirmed.", shown.extras.getString(Notification.EXTRA_TEXT));
        // An ordinary push leaves the login flag set, unlike the type "3" push in the next test.
        assertTrue(prefs().getBoolean("islogin", false));
    }

    @Test
    public void aPushOfType3EndsTheSessionWithTheOtherDeviceText() {
        MainDashboardActivity dashboard = signIn("9876543210");

        // Empty title and body are enough, because the type alone selects the logout path.
        push("", "", "3");
        // The session ends only after an alert with the other-device text is confirmed;
        // SessionTest.confirm waits for that alert and taps its OK.
        SessionTest.confirm(dashboard.getString(R.string.str_logout_another_device));
        next(dashboard, SignInActivity.class);

        assertFalse(prefs().getBoolean("islogin", false));
        assertNull(UserModel.getInstance());
    }

    @Test
    public void hidingTheAppWithAFilledCartSendsTheCartReminder() {
        signInWithCart("9876543210", "Silk Saree");
        // Idling the main looper for a second shows that signing in with a filled cart does not by
        // itself send a reminder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(api.store().cartPushCalls().isEmpty());

        // The framework delivers TRIM_MEMORY_UI_HIDDEN when the app's UI leaves the screen;
        // calling onTrimMemory on the application directly simulates hiding the app.
        app().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        waitFor(() -> !api.store().cartPushCalls().isEmpty());
        // The reminder is recorded with the signed-in user's id.
        assertEquals("a5e40000-0000-4000-8000-000000000001", api.store().cartPushCalls().get(0));
    }
}
