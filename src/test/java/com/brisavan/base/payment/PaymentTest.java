/*
 * Drives the checkout screen through each payment choice and then checks what the api store holds:
 * the order row keyed by the cart's order id, its paymentDetail, and the cart lines. Most tests
 * start from checkout(), which signs in with one item, records that order id in the cart field and
 * waits for the total. payVia then opens the payment sheet and confirms a choice. For Razorpay,
 * the tests check the intent the screen starts and then call the activity's payment callbacks
 * directly.
 */
package com.brisavan.base.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.base.Constant;
import com.brisavan.base.cart.CartListingActivity;
import com.brisavan.base.cart.checkout.CheckoutActivity;
import com.brisavan.base.cart.order_success.OrderSuccessActivity;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.orders.order_summary.OrderSummaryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sadadsdk.paymentselection.SadadService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@Config(qualifiers = "h1200dp")
public class PaymentTest extends AppTest {

    /**
     * The sign-in number, also the key that cartLines reads the user's cart lines by.
     */
    private static final String ASHA = "9876543210";
    /**
     * Order id of the single cart line set up by checkout(). The shipped-seed test builds its own
     * cart and keeps its id in a local instead.
     */
    private String cart;

    @Test
    public void cashOnDeliveryPlacesTheOrderAndLeadsToItsSummary() {
        CheckoutActivity checkout = checkout();
        // Forces a 502 with an HTML body on the place-order path so that the first attempt fails.
        // The order must then still be in the cart (inshoppingcart 1) before the forced status is
        // cleared and the payment is retried.
        api.store().forceStatus("/api/orders/placeOrder", 502, "<html><body>Bad Gateway</body></html>");
        payVia(checkout, R.id.cvCOD);
        waitFor(() -> visibleTexts(checkout).contains("Network error. Please try again."));
        assertEquals(1, api.store().row("orders", cart).get("inshoppingcart").getAsInt());
        api.store().clearForcedStatus();
        payVia(checkout, R.id.cvCOD);

        OrderSuccessActivity success = next(checkout, OrderSuccessActivity.class);
        assertTrue(visibleTexts(success).containsAll(List.of("Your order has been placed", "Your order will be delivered soon.", "View order summary")));
        // After the retry, the row has left the cart (inshoppingcart 0) and holds the 2183.00
        // total shown at checkout, with COD as pay_via. The cart lines and Constant.CART_COUNTER
        // are both back to empty.
        JsonObject order = api.store().row("orders", cart);
        assertEquals(0, order.get("inshoppingcart").getAsInt());
        assertEquals(1002, order.get("orderno").getAsInt());
        assertEquals(2183.0, order.get("totalamount").getAsDouble(), 0);
        assertEquals("COD", order.getAsJsonObject("paymentDetail").get("pay_via").getAsString());
        assertTrue(cartLines(ASHA).isEmpty());
        assertEquals(0, Constant.CART_COUNTER);

        success.findViewById(R.id.btnOrderSummary).performClick();
        OrderSummaryActivity summary = next(success, OrderSummaryActivity.class);
        assertEquals(cart, summary.getIntent().getStringExtra("ORDER_ID"));
        // Counts the requests seen so far, so that the wait below only looks at calls made after
        // leaving the summary.
        int asked = api.store().requests().size();
        summary.onBackPressed();
        MainDashboardActivity dashboard = next(summary, MainDashboardActivity.class);
        // the dashboard asks for the user once the counters have arrived
        waitFor(() -> api.store().requests().subList(asked, api.store().requests().size()).stream().anyMatch(r -> r.startsWith("GET /api/users/")));
        assertFalse(dashboard.findViewById(R.id.tvCartCounter).isShown());
    }

    @Test
    public void cashOnDeliveryOnTheShippedSeedStoresTheAmountPayableThatCheckoutShowed() {
        // Builds a two-item cart here rather than calling checkout(), so the order id is read
        // locally and the cart field stays unused.
        CartListingActivity cartScreen = openCart(signInWithCart(ASHA, "Denim Jacket", "Silk Saree"));
        String order = cartLines(ASHA).get(0).get("orderId").getAsString();
        cartScreen.findViewById(R.id.btnProcessToCheckOut).performClick();
        CheckoutActivity checkout = next(cartScreen, CheckoutActivity.class);
        TextView payable = checkout.findViewById(R.id.tvAmountPayable);
        // Waits for 4,098.00 as the amount payable. The missing CGST line then shows that no tax
        // was added to it.
        waitFor(() -> "₹ 4,098.00".equals(payable.getText().toString()));
        settle();
        assertFalse(visibleTexts(checkout).contains("CGST (9.0%)"));
        payVia(checkout, R.id.cvCOD);

        next(checkout, OrderSuccessActivity.class);
        JsonObject placed = api.store().row("orders", order);
        // The placed order stores exactly the 4098.00 the screen showed, and has no tax field.
        assertEquals(4098.0, placed.get("totalamount").getAsDouble(), 0);
        assertFalse(placed.has("tax"));
    }

    @Test
    public void razorpayIsOpenedWithTheStandInsOrderAndItsSuccessPlacesThePaidOrder() throws Exception {
        CheckoutActivity checkout = checkout();
        payVia(checkout, R.id.cvRazorPay);

        JSONObject options = razorpayOpened(checkout);
        // The first razorpayorders row is the gateway order made for this attempt, and the options
        // handed to the gateway screen must carry its id.
        JsonObject gatewayOrder = api.store().rows("razorpayorders").get(0);
        assertEquals(gatewayOrder.get("id").getAsString(), options.getString("order_id"));
        // 218300 is the 2183.00 total times 100, the hundredths in which the gateway order holds
        // its amount.
        assertEquals(218300, gatewayOrder.get("amount").getAsInt());
        assertEquals("rzp_test_standin0001", options.getString("key"));
        // The options JSON uses dotted key names; org.json reads "theme.color" and
        // "prefill.contact" as plain keys, not as nested paths.
        assertEquals("#528BD6", options.getString("theme.color"));
        assertEquals("9876543210", options.getString("prefill.contact"));

        // Calls the failure callback directly with code 0. Its message must appear as a toast,
        // while the order stays in the cart with its one line.
        checkout.onPaymentError(0, "Payment cancelled by user");
        waitFor(() -> "Payment cancelled by user".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, api.store().row("orders", cart).get("inshoppingcart").getAsInt());
        assertEquals(1, cartLines(ASHA).size());

        // A second attempt creates a second gateway order, and the screen is opened with that
        // newer id, not the first.
        payVia(checkout, R.id.cvRazorPay);
        String second = razorpayOpened(checkout).getString("order_id");
        assertEquals(api.store().rows("razorpayorders").get(1).get("id").getAsString(), second);
        // A success carrying a payment id places the order, storing that id as transaction_no and
        // Razorpay as pay_via.
        checkout.onPaymentSuccess("pay_StandIn0001");
        next(checkout, OrderSuccessActivity.class);
        JsonObject order = api.store().row("orders", cart);
        assertEquals(0, order.get("inshoppingcart").getAsInt());
        assertEquals("Razorpay", order.getAsJsonObject("paymentDetail").get("pay_via").getAsString());
        assertEquals("pay_StandIn0001", order.getAsJsonObject("paymentDetail").get("transaction_no").getAsString());
    }

    @Test
    public void sadadAnswersUnpaidSoTheUserSeesTheFailureAndNothingIsPlaced() {
        // Turns RazorPay off (status 0) and Sadad on (status 1) in the Payment_Details setting,
        // before checkout loads.
        api.store().setSettingText("Payment_Details", JsonParser.parseString("[{\"name\":\"RazorPay\",\"status\":0,\"config\":{\"key_id\":\"\"}},"
                + "{\"name\":\"Sadad\",\"status\":1,\"config\":{\"key_id\":\"https://api.example/api/settings/sadadpayment\"}}]"));
        CheckoutActivity checkout = checkout();
        // Opens the sheet by hand instead of through payVia, because the hidden Razorpay card has
        // to be checked before choosing.
        checkout.findViewById(R.id.btnProcessToCheckOut).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertFalse(sheet.findViewById(R.id.cvRazorPay).isShown());
        sheet.findViewById(R.id.cvSadadPay).performClick();
        sheet.findViewById(R.id.btnOk).performClick();

        // The Sadad SDK's unavailable message must appear and one sadadtokens row is created. Even
        // so, the order stays in the cart with no paymentDetail and its line kept.
        waitFor(() -> visibleTexts(checkout).contains(SadadService.MESSAGE_UNAVAILABLE));
        assertEquals(1, api.store().rows("sadadtokens").size());
        JsonObject order = api.store().row("orders", cart);
        assertEquals(1, order.get("inshoppingcart").getAsInt());
        assertFalse(order.has("paymentDetail"));
        assertEquals(1, cartLines(ASHA).size());
    }

    /** Signed in with the cooker in the cart, on the checkout screen with its totals. */
    private CheckoutActivity checkout() {
        // Set before sign-in so that the setting is already in place when the cart and checkout
        // load.
        api.store().setSetting("Catalogue_Jewellary", true);
        CartListingActivity cartScreen = openCart(signInWithCart(ASHA, "Steel Pressure Cooker 5 L"));
        // Keeps the order id of the only cart line, which the tests later use to read the order
        // row back.
        cart = cartLines(ASHA).get(0).get("orderId").getAsString();
        cartScreen.findViewById(R.id.btnProcessToCheckOut).performClick();
        CheckoutActivity checkout = next(cartScreen, CheckoutActivity.class);
        // Waits for the 2,183.00 total to be visible and then settles, so that callers tap a fully
        // loaded screen.
        waitFor(() -> visibleTexts(checkout).contains("₹ 2,183.00"));
        settle();
        return checkout;
    }

    /** The options the Razorpay checkout screen was opened with. */
    private static JSONObject razorpayOpened(CheckoutActivity checkout) throws Exception {
        // A one-element array lets the lambda store the intent it sees, since a lambda can only
        // capture effectively final locals. Each getNextStartedActivity call takes that intent off
        // the queue, so a second call finds the next launch.
        Intent[] gateway = new Intent[1];
        waitFor(() -> (gateway[0] = shadowOf(checkout).getNextStartedActivity()) != null);
        // The intent must name the gateway library's own checkout activity. Its OPTIONS extra is a
        // JSON string, parsed back into the options here.
        assertEquals("com.razorpay.CheckoutActivity", gateway[0].getComponent().getClassName());
        return new JSONObject(gateway[0].getStringExtra("OPTIONS"));
    }

    /** Taps the checkout button, then the payment choice and OK in the sheet. */
    public static void payVia(CheckoutActivity checkout, int choice) {
        checkout.findViewById(R.id.btnProcessToCheckOut).performClick();
        // Relies on the payment sheet being the last dialog shown after the checkout tap.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(choice).performClick();
        sheet.findViewById(R.id.btnOk).performClick();
    }
}
