/*
 * Walks a customer from the order list through the summary into the order editor. It checks that
 * quantity changes and line deletions reach the stored order lines and totals, that a confirmed
 * order refuses edits, and that removing the last line sends the user back through the order list.
 * Both helpers read the orderdetails rows straight from the API store to confirm what the screens
 * claim.
 */
package com.brisavan.base.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.orders.editorder.EditOrderActivity;
import com.brisavan.base.orders.order_summary.OrderSummaryActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A 2000dp-tall screen lets every line and total be laid out at once, so visibleTexts finds them
 * without scrolling.
 */
@Config(qualifiers = "h2000dp")
public class EditOrderTest extends AppTest {
    private static final String ASHA = "a5e40000-0000-4000-8000-000000000001";
    private static final String KURTA = "d0000000-0000-4000-8000-000000000001";

    @Test
    public void changeAQuantityAndDeleteALineAndTheTotalsFollow() {
        api.store().setSetting("Catalogue_Jewellary", true);
        // Quantity 2 applies to each product listed: 2 × 799 for the kurta plus 2 × 1,850 for the
        // cooker gives the 5,298.00 item total.
        String order = api.store().placeOrder(ASHA, 2, KURTA, "d0000000-0000-4000-8000-000000000003");
        MainDashboardActivity dashboard = signIn("9876543210");
        dashboard.findViewById(R.id.llOrder).performClick();
        OrderListingActivity orders = next(dashboard, OrderListingActivity.class);
        RecyclerView list = orders.findViewById(R.id.rvOrderListing);
        waitFor(() -> itemNamed(list, "Order No 1002") != null);
        itemNamed(list, "Order No 1002").findViewById(R.id.llOrder).performClick();
        OrderSummaryActivity summary = next(orders, OrderSummaryActivity.class);
        // 6,251.64 is 5,298.00 × 1.18.
        waitFor(() -> visibleTexts(summary).contains("₹ 6,251.64"));

        summary.findViewById(R.id.ivFirst).performClick();
        EditOrderActivity edit = next(summary, EditOrderActivity.class);
        RecyclerView lines = edit.findViewById(R.id.rvEditOrderDetails);
        assertTrue(visibleTexts(edit).containsAll(List.of("Edit order", "Cotton Kurta", "Steel Pressure Cooker 5 L", "Items (2) : ₹ 5,298.00")));

        // One more kurta adds 799 (5,298.00 to 6,097.00) and is written to the stored line at
        // once, so its quantity becomes 3.
        itemNamed(lines, "Cotton Kurta").findViewById(R.id.ivAddCounter).performClick();
        waitFor(() -> visibleTexts(edit).contains("Items (2) : ₹ 6,097.00"));
        assertEquals(3, quantityOf(order, KURTA));

        // Deleting asks for confirmation, and the positive button of the latest dialog accepts it.
        itemNamed(lines, "Steel Pressure Cooker 5 L").findViewById(R.id.llDeleteProductFromCart).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> visibleTexts(edit).contains("Items (1) : ₹ 2,397.00"));
        assertFalse(visibleTexts(edit).contains("Steel Pressure Cooker 5 L"));
        // liveLines counts only rows whose deletedAt is null, so this passes whether the removed
        // line is dropped or only marked deleted.
        assertEquals(1, liveLines(order));
        // 2,828.46 is the new item total of 3 × 799 = 2,397.00, times 1.18.
        assertEquals(2828.46, api.store().row("orders", order).get("totalamount").getAsDouble(), 0.001);

        // Once the order is confirmed behind the screen's back, the next change is refused with a
        // message and the stored quantity stays 3.
        api.store().setOrderStatus(order, "CONFIRMED");
        itemNamed(lines, "Cotton Kurta").findViewById(R.id.ivAddCounter).performClick();
        waitFor(() -> visibleTexts(edit).contains("Only pending orders can be edited"));
        assertEquals(3, quantityOf(order, KURTA));

        edit.findViewById(R.id.ivBack).performClick();
        back(edit, summary);
        waitFor(() -> visibleTexts(summary).contains("₹ 2,828.46"));
        assertTrue(visibleTexts(summary).containsAll(List.of("Qty : 3", "₹ 2,397.00", "3 Items")));
        // The edit entry is hidden once the order is no longer pending.
        assertFalse(summary.findViewById(R.id.ivFirst).isShown());
    }

    @Test
    public void removingTheLastLineLeavesThroughMyOrdersToTheDashboard() {
        String order = api.store().placeOrder(ASHA, 1, KURTA);
        MainDashboardActivity dashboard = signIn("9876543210");
        dashboard.findViewById(R.id.llOrder).performClick();
        OrderListingActivity orders = next(dashboard, OrderListingActivity.class);
        RecyclerView list = orders.findViewById(R.id.rvOrderListing);
        waitFor(() -> itemNamed(list, "Order No 1002") != null);
        itemNamed(list, "Order No 1002").findViewById(R.id.ivEdit).performClick();
        OrderSummaryActivity summary = next(orders, OrderSummaryActivity.class);
        waitFor(() -> summary.findViewById(R.id.ivFirst).isShown() && visibleTexts(summary).contains("Qty : 1"));
        summary.findViewById(R.id.ivFirst).performClick();
        EditOrderActivity edit = next(summary, EditOrderActivity.class);

        // Lowering the only line below 1 asks to delete it, and accepting leaves the empty state
        // with no live lines.
        itemNamed(edit.findViewById(R.id.rvEditOrderDetails), "Cotton Kurta").findViewById(R.id.ivDecreaseCounter).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> edit.findViewById(R.id.llNoDataFound).isShown());
        assertEquals(0, liveLines(order));

        // With no lines left, back opens a fresh order list rather than the summary, and back from
        // that list reaches the dashboard.
        edit.findViewById(R.id.ivBack).performClick();
        OrderListingActivity again = next(edit, OrderListingActivity.class);
        waitFor(() -> itemNamed(again.findViewById(R.id.rvOrderListing), "Order No 1002") != null);
        again.findViewById(R.id.ivBack).performClick();
        next(again, MainDashboardActivity.class);
    }

    /**
     * Returns the quantity of the first orderdetails row matching both order and product, whether
     * or not it is marked deleted, or 0 when none matches.
     */
    private int quantityOf(String order, String product) {
        for (JsonObject line : api.store().rows("orderdetails")) {
            if (line.get("orderId").getAsString().equals(order) && line.get("productId").getAsString().equals(product)) {
                return line.get("quantity").getAsInt();
            }
        }
        return 0;
    }

    /**
     * A line counts as live when its deletedAt field holds JSON null.
     */
    private int liveLines(String order) {
        int n = 0;
        for (JsonObject line : api.store().rows("orderdetails")) {
            if (line.get("orderId").getAsString().equals(order) && line.get("deletedAt").isJsonNull()) n++;
        }
        return n;
    }
}
