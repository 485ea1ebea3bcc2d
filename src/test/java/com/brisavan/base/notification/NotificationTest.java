/*
 * Drives the notification list against the API store, which seeds data and logs each request.
 * Eleven orders are placed for ASHA, then the test checks the dashboard badge, pages the list by
 * scrolling, refreshes it after a status change and leaves again. The last check reads the paging
 * query the app sent for the second page.
 */
package com.brisavan.base.notification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.MainDashboardActivity;

import org.junit.Test;

import java.util.List;

public class NotificationTest extends AppTest {
    private static final String ASHA = "a5e40000-0000-4000-8000-000000000001";

    @Test
    public void notificationsPageByPageRefreshAndTheDashboardCounter() {
        String first = api.store().placeOrder(ASHA, 1, "d0000000-0000-4000-8000-000000000001");
        for (int i = 0; i < 10; i++) {
            api.store().placeOrder(ASHA, 1, "d0000000-0000-4000-8000-000000000001");
        }
        MainDashboardActivity dashboard = signIn("9876543210");
        TextView badge = dashboard.findViewById(R.id.tvNotificationCounter);
        // The badge reads 12 although only eleven orders are placed here, and the list later shows
        // a delivered notice for #1001, so the store starts with a notification of its own.
        waitFor(() -> badge.isShown() && badge.getText().toString().equals("12"));

        dashboard.findViewById(R.id.ivSecond).performClick();
        NotificationActivity notifications = next(dashboard, NotificationActivity.class);
        RecyclerView list = notifications.findViewById(R.id.rvNotificationListing);
        // The adapter count runs one above the notifications held: 11 for a first page of 10, and
        // 13 once all 12 have loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        List<String> texts = visibleTexts(notifications);
        // All eleven placed orders give the same message shape, so the third text may be any of
        // #1002 to #1012 rather than one fixed number.
        assertTrue(texts.toString(), texts.contains("Notifications") && texts.get(2).matches("Your order #10(0[2-9]|1[0-2]) has been placed\\."));

        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        waitFor(() -> itemNamed(list, "Your order #1001 has been delivered.") != null);

        // Confirming the first placed order (#1002) adds a newer notification, and the refresh
        // drops the list back to one page.
        api.store().setOrderStatus(first, "CONFIRMED");
        pullToRefresh(notifications.findViewById(R.id.srNotificationListing));
        list.scrollToPosition(0);
        waitFor(() -> list.getAdapter().getItemCount() == 11 && itemNamed(list, "Your order #1002 has been confirmed.") != null);

        notifications.findViewById(R.id.ivBack).performClick();
        back(notifications, dashboard);
        // Opening the list clears the counter, so the badge is hidden on return.
        assertFalse(badge.isShown());
        assertTrue(api.store().requests().toString().contains("GET /api/notificationreceivers?filter[where][userId]=" + ASHA
                + "&filter[include]=notification&filter[include]=order&filter[order][0]=created%20DESC&filter[skip]=10&filter[limit]=10"));
    }
}
