/*
 * Exercises the order summary screen: the details it shows, cancelling, reordering with a chosen
 * payment method, editing notes, and the salesman's call and share actions. Tests reach the
 * summary through open, which waits until the order has loaded. They change order rows directly
 * through change or the API store, either before a screen loads or behind it, to test how the
 * screen reacts. Outcomes are checked on screen and in stored rows such as orders, notifications
 * and shortlinks.
 */
package com.brisavan.base.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.orders.order_summary.OrderSummaryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The tall screen keeps the whole summary, from items to payment and buttons, laid out for
 * visibleTexts.
 */
@Config(qualifiers = "h2000dp")
public class OrderSummaryTest extends AppTest {
    private static final String ASHA = "a5e40000-0000-4000-8000-000000000001";
    private static final String ORDER_1001 = "0d000000-0000-4000-8000-000000000001";

    /**
     * Waiting for both the order-number header and the Amount payable label makes sure the order
     * detail has loaded before a test reads it.
     */
    private static OrderSummaryActivity open(OrderListingActivity orders, String orderNo) {
        RecyclerView list = orders.findViewById(R.id.rvOrderListing);
        waitFor(() -> itemNamed(list, "Order No " + orderNo) != null);
        itemNamed(list, "Order No " + orderNo).findViewById(R.id.llOrder).performClick();
        OrderSummaryActivity summary = next(orders, OrderSummaryActivity.class);
        waitFor(() -> visibleTexts(summary).contains("Order No: " + orderNo) && visibleTexts(summary).contains("Amount payable"));
        return summary;
    }

    /**
     * The value is parsed as JSON, so a string needs its own quotes, as in the notes test, while
     * an object is passed as written.
     */
    private void change(String orderId, String field, String json) {
        JsonObject changes = new JsonObject();
        changes.add(field, JsonParser.parseString(json));
        api.store().update("orders", orderId, changes);
    }

    @Test
    public void summaryShowsItemsTotalsAddressesAndPayment() {
        api.store().setSetting("Catalogue_Jewellary", true);
        String paid = api.store().placeOrder(ASHA, 2, "d0000000-0000-4000-8000-000000000002");
        // The paid order gets an online payment detail whose transaction number the summary shows;
        // the seeded order shows N/A instead.
        change(paid, "paymentDetail", "{\"pay_via\":\"Razorpay\",\"transaction_no\":\"pay_Q1w2E3r4\"}");
        OrderListingActivity orders = myOrders("9876543210", 2);

        OrderSummaryActivity summary = open(orders, "1001");
        List<String> texts = visibleTexts(summary);
        assertTrue(texts.toString(), texts.containsAll(List.of("10-Jun-2024", "1 Items", "Asha Verma", "Verma Textiles", "27ABCDE1234F1Z5",
                "Flat 12, Sunrise Apartments, Hill Road, Near City Park, Mumbai, Maharashtra, India, 400050",
                "Steel Pressure Cooker 5 L", "Cookware", "Qty : 1", "₹ 1,850.00", "Cash on delivery", "N/A", "Reorder")));
        // The seeded order 1001 offers Reorder but no cancel and no tax lines.
        assertFalse(texts.contains("Cancel order"));
        assertFalse(texts.contains("CGST (9.0%)"));
        assertFalse(summary.findViewById(R.id.ivFirst).isShown());
        summary.findViewById(R.id.ivBack).performClick();

        summary = open(back(summary, orders), "1002");
        texts = visibleTexts(summary);
        // Each of CGST and SGST is 9% of 4,998.00 = 449.82, so the payable amount is 4,998.00 + 2
        // × 449.82 = 5,897.64.
        assertTrue(texts.toString(), texts.containsAll(List.of("Silk Saree", "Qty : 2", "₹ 4,998.00", "Razorpay", "pay_Q1w2E3r4",
                "CGST (9.0%)", "SGST (9.0%)", "₹ 449.82", "₹ 5,897.64", "Cancel order")));
        assertFalse(summary.findViewById(R.id.ivFirst).isShown());
    }

    @Test
    public void cancelAPendingOrderAfterConfirming() {
        String pending = api.store().placeOrder(ASHA, 1, "d0000000-0000-4000-8000-000000000001");
        String delivered = api.store().placeOrder(ASHA, 1, "d0000000-0000-4000-8000-000000000003");
        OrderListingActivity orders = myOrders("9876543210", 3);

        OrderSummaryActivity summary = open(orders, "1003");
        // The order is marked delivered after its summary has loaded, so the screen still offers
        // cancel; the server's refusal must be shown without closing the screen.
        api.store().setOrderStatus(delivered, "DELIVERED");
        confirmCancel(summary);
        waitFor(() -> visibleTexts(summary).contains("This order can no longer be cancelled"));
        assertFalse(summary.isFinishing());
        summary.findViewById(R.id.ivBack).performClick();

        OrderSummaryActivity second = open(back(summary, orders), "1002");
        second.findViewById(R.id.btnCancelOrder).performClick();
        waitFor(() -> visibleTexts(second).contains("Are you sure you want to cancel 1002 Order ?"));
        // No closes the dialog without cancelling, and the wait checks that its Yes button is
        // gone.
        second.getWindow().getDecorView().findViewById(R.id.tvNo).performClick();
        waitFor(() -> second.getWindow().getDecorView().findViewById(R.id.tvYes) == null);
        confirmCancel(second);
        // A cancel that goes through stores orderstatus 5 on the order.
        waitFor(() -> api.store().row("orders", pending).get("orderstatus").getAsInt() == 5);
        back(second, orders);
        waitFor(() -> visibleTexts(orders).contains("Cancelled"));
        assertEquals("Your order #1002 has been cancelled.", lastNotification());
    }

    /**
     * The confirmation is looked up through the activity's window decor view; the method waits for
     * its Yes button to appear before pressing it.
     */
    private static void confirmCancel(OrderSummaryActivity summary) {
        summary.findViewById(R.id.btnCancelOrder).performClick();
        waitFor(() -> summary.getWindow().getDecorView().findViewById(R.id.tvYes) != null);
        summary.getWindow().getDecorView().findViewById(R.id.tvYes).performClick();
    }

    /**
     * Returns the text of the last notification row; with no rows, get(-1) throws.
     */
    private String lastNotification() {
        List<JsonObject> notes = api.store().rows("notifications");
        return notes.get(notes.size() - 1).get("textmessage").getAsString();
    }

    @Test
    public void repeatAnOrderWithCashOnDelivery() {
        OrderListingActivity orders = myOrders("9876543210", 1);
        OrderSummaryActivity summary = open(orders, "1001");

        summary.findViewById(R.id.btnBackHome).performClick();
        // Reorder opens a pay-via dialog in which both cvRazorPay and cvCOD are offered.
        Dialog payVia = ShadowDialog.getLatestDialog();
        assertTrue(payVia.findViewById(R.id.cvRazorPay).isShown());
        payVia.findViewById(R.id.cvCOD).performClick();
        payVia.findViewById(R.id.btnOk).performClick();
        waitFor(() -> visibleTexts(summary).contains("Your order has been placed again."));

        // Row index 1 follows the seeded order; the repeat takes the next number 1002, the same
        // user and COD as pay_via.
        JsonObject repeated = api.store().rows("orders").get(1);
        assertEquals(1002, repeated.get("orderno").getAsInt());
        assertEquals(ASHA, repeated.get("userId").getAsString());
        assertEquals("COD", repeated.getAsJsonObject("paymentDetail").get("pay_via").getAsString());
        assertEquals("Your order #1002 has been placed.", lastNotification());

        OrderSummaryActivity opened = open(back(summary, orders), "1002");
        assertTrue(visibleTexts(opened).containsAll(List.of("Steel Pressure Cooker 5 L", "Qty : 1", "Cash on delivery", "Cancel order")));
    }

    @Test
    public void aRepeatWhosePaymentCannotBeRecordedSaysSo() throws InterruptedException {
        OrderSummaryActivity summary = open(myOrders("9876543210", 1), "1001");
        summary.findViewById(R.id.btnBackHome).performClick();
        Dialog payVia = ShadowDialog.getLatestDialog();
        payVia.findViewById(R.id.cvCOD).performClick();
        payVia.findViewById(R.id.btnOk).performClick();
        // Polls the request log in real time, up to 30 s in 10 ms steps, until the repeat POST is
        // seen; only then are order endpoints forced to 422, and the screen must report it and
        // stay open.
        long end = System.currentTimeMillis() + 30_000;
        while (!api.store().requests().contains("POST /api/orders/repeatOrder") && System.currentTimeMillis() < end) Thread.sleep(10);
        api.store().forceStatus("/api/orders/*", 422);
        waitFor(() -> visibleTexts(summary).contains("Forced status 422"));
        assertFalse(summary.isFinishing());
    }

    @Test
    public void beforeTheOrderHasLoadedCancelCallAndOnlinePaymentWait() {
        OrderListingActivity orders = myOrders("9123456780", 1);
        // The order's detail request fails with 500, so the summary never gets its order.
        api.store().forceStatus("/api/orders/" + ORDER_1001, 500);
        itemNamed(orders.findViewById(R.id.rvOrderListing), "Order No 1001").findViewById(R.id.llOrder).performClick();
        OrderSummaryActivity summary = next(orders, OrderSummaryActivity.class);
        settle();
        // The request count after the failed load; the final assert proves none of the clicks sent
        // anything.
        int asked = api.store().requests().size();

        summary.findViewById(R.id.btnCancelOrder).performClick();
        summary.findViewById(R.id.tvCustomerCall).performClick();
        summary.findViewById(R.id.btnBackHome).performClick();
        Dialog payVia = ShadowDialog.getLatestDialog();
        payVia.findViewById(R.id.cvRazorPay).performClick();
        payVia.findViewById(R.id.btnOk).performClick();
        settle();
        // No dial or payment activity starts either.
        assertNull(shadowOf(summary).getNextStartedActivity());
        assertEquals(asked, api.store().requests().size());
    }

    @Test
    public void editTheNotesOfAPendingOrder() {
        String order = api.store().placeOrder(ASHA, 1, "d0000000-0000-4000-8000-000000000001");
        change(order, "description", "\"Leave at the gate\"");
        change(order, "created", "\"2024-07-01T10:00:00.000Z\"");
        OrderListingActivity orders = myOrders("9876543210", 2);
        OrderSummaryActivity summary = open(orders, "1002");
        assertTrue(visibleTexts(summary).containsAll(List.of("Notes", "Leave at the gate", "01-Jul-2024")));

        EditText notes = summary.findViewById(R.id.etOrderNotes);
        // The notes field is read-only until the note icon is pressed; pressing it again saves the
        // note and locks the field.
        assertFalse(notes.isEnabled());
        summary.findViewById(R.id.ivAddOrderNote).performClick();
        assertTrue(notes.isEnabled());
        notes.setText("Ring twice ");
        summary.findViewById(R.id.ivAddOrderNote).performClick();
        waitFor(() -> visibleTexts(summary).contains("Notes has been Updated!"));
        assertFalse(notes.isEnabled());

        JsonObject stored = api.store().row("orders", order);
        // The trailing space typed in the note is trimmed before saving, and the created time is
        // left unchanged.
        assertEquals("Ring twice", stored.get("description").getAsString());
        assertEquals("2024-07-01T10:00:00.000Z", stored.get("created").getAsString());
        summary.findViewById(R.id.ivBack).performClick();
        OrderSummaryActivity again = open(back(summary, orders), "1002");
        assertTrue(visibleTexts(again).containsAll(List.of("Ring twice", "01-Jul-2024")));
    }

    @Test
    public void salesmanSharesAnOrderLinkAndCallsTheCustomer() {
        OrderListingActivity orders = myOrders("9123456780", 1);
        OrderSummaryActivity summary = open(orders, "1001");

        summary.findViewById(R.id.tvCustomerCall).performClick();
        // Calling uses ACTION_DIAL with a tel: URI of the customer's number.
        Intent dial = shadowOf(summary).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());

        View share = summary.findViewById(R.id.ivShare);
        assertTrue(share.isShown());
        share.performClick();
        // The chooser starts only after the share finishes its work, so the test waits for it; the
        // one-slot array carries it out of the lambda.
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(summary).getNextStartedActivity()) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The first shortlinks row points at this order, and its shortUrl is the text that is
        // sent.
        JsonObject link = api.store().rows("shortlinks").get(0);
        assertEquals("https://manage.example/store/o/" + ORDER_1001, link.get("url").getAsString());
        assertEquals(link.get("shortUrl").getAsString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
