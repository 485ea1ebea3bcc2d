/*
 * Covers the customer's order list: paging newest first by scrolling, pull-to-refresh picking up a
 * new order, and the empty state for a user without orders. placedOn rewrites each order's
 * timestamps in the API store so that the sort order is fixed.
 */
package com.brisavan.base.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

public class OrderListingTest extends AppTest {
    private static final String ASHA = "a5e40000-0000-4000-8000-000000000001";

    @Test
    public void myOrdersPageByPageNewestFirstAndPullToRefresh() {
        // Days 1 to 11 give orders 1002 to 1012, each newer than the one before, so 1012 heads the
        // first page.
        for (int day = 1; day <= 11; day++) {
            placedOn(day, api.store().placeOrder(ASHA, 1, "d0000000-0000-4000-8000-000000000001"));
        }
        MainDashboardActivity dashboard = signIn("9876543210");
        dashboard.findViewById(R.id.llOrder).performClick();
        OrderListingActivity orders = next(dashboard, OrderListingActivity.class);
        RecyclerView list = orders.findViewById(R.id.rvOrderListing);

        waitFor(() -> list.getAdapter().getItemCount() == 10);
        List<String> texts = visibleTexts(orders);
        // Each row contributes six visible texts, so the first two rows' numbers sit at indexes 1
        // and 7.
        assertEquals(List.of("Order No 1012", "Order No 1011"), List.of(texts.get(1), texts.get(7)));
        assertTrue(texts.toString(), texts.containsAll(List.of("My orders", " 11-Jul-2024 ", "₹ 859.00", "Pending")));

        list.scrollToPosition(9);
        // Reaching the tenth row loads the next page, and the count becomes all 12 orders,
        // including the seeded 1001.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitFor(() -> itemNamed(list, "Order No 1001") != null);
        assertTrue(visibleTexts(orders).containsAll(List.of("Delivered", "₹ 1,850.00")));

        // Order 1013 shows only after the refresh, which also resets the list to a single page of
        // 10.
        placedOn(12, api.store().placeOrder(ASHA, 1, "d0000000-0000-4000-8000-000000000002"));
        pullToRefresh(orders.findViewById(R.id.srOrderListing));
        list.scrollToPosition(0);
        waitFor(() -> itemNamed(list, "Order No 1013") != null);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** Dates the order the given day of July 2024, so that each is newer than the one before. */
    void placedOn(int day, String orderId) {
        JsonObject created = new JsonObject();
        // Both fields take the zero-padded day, so day 5 becomes "05", and the order row is
        // updated in place.
        created.addProperty("created", String.format("2024-07-%02dT10:00:00.000Z", day));
        created.addProperty("date", String.format("2024-07-%02d", day));
        api.store().update("orders", orderId, created);
    }

    @Test
    public void noOrdersShowTheEmptyStateFromTheProfileTab() {
        // This user has no orders, and here the list is reached from the profile tab.
        MainDashboardActivity dashboard = signIn("9988776655");
        ((BottomNavigationView) dashboard.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_profile);
        waitFor(() -> dashboard.findViewById(R.id.llOrder) != null && dashboard.findViewById(R.id.llOrder).isShown());
        dashboard.findViewById(R.id.llOrder).performClick();
        OrderListingActivity orders = next(dashboard, OrderListingActivity.class);

        waitFor(() -> orders.findViewById(R.id.llNoDataFound).isShown());
        assertTrue(visibleTexts(orders).containsAll(List.of("No data found", "There is nothing to show here yet.")));
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.rvOrderListing)).getAdapter().getItemCount());
        // The logged query asks for this user's orders with inshoppingcart=0.
        assertTrue(api.store().requests().toString().contains("orders?filter[where][userId]=a5e40000-0000-4000-8000-000000000003&filter[where][inshoppingcart]=0"));
    }
}
