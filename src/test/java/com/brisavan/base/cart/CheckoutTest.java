/*
 * Robolectric tests of the checkout screen: the billing address, totals with shipping and GST, and
 * the payment choices; and that a cash order placed after a failed paid attempt keeps no
 * transaction from it. Payment options are picked through PaymentTest.payVia, and the test API's
 * store supplies settings and can force a status on a path.
 */
package com.brisavan.base.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.brisavan.base.payment.PaymentTest.payVia;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.cart.checkout.CheckoutActivity;
import com.brisavan.base.cart.order_success.OrderSuccessActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@Config(qualifiers = "h1200dp")
public class CheckoutTest extends AppTest {

    @Test
    public void checkoutShowsTheUsersAddressesTotalsWithGstAndShippingAndThePaymentChoices() {
        api.store().setSetting("Catalogue_Jewellary", true);
        // Two shipping bands: carts of 0 to 1999 pay 60, from 2000 up pay nothing. The cooker's
        // 1,850 falls in the first, so shipping is ₹ 60.00.
        api.store().setSettingText("Shipping_Options", JsonParser.parseString("[{\"id\":3,\"status\":1,\"options\":["
                + "{\"minValue\":0,\"maxValue\":1999,\"maxCondition\":false,\"charges\":60},"
                + "{\"minValue\":2000,\"maxValue\":0,\"maxCondition\":true,\"charges\":0}]}]"));
        CartListingActivity cart = openCart(signInWithCart("9876543210", "Steel Pressure Cooker 5 L"));
        cart.findViewById(R.id.btnProcessToCheckOut).performClick();
        CheckoutActivity checkout = next(cart, CheckoutActivity.class);
        // Total: 1,850 + 60 + CGST 166.50 + SGST 166.50 = 2,243.00, each tax being 9% of 1,850.
        waitFor(() -> visibleTexts(checkout).contains("₹ 2,243.00"));
        settle();

        List<String> texts = visibleTexts(checkout);
        assertTrue(texts.toString(), texts.containsAll(List.of("Billing address", "Asha Verma", "9876543210",
                "Flat 12, Sunrise Apartments, Hill Road, Near City Park, Mumbai, Maharashtra, India, 400050",
                "Sub total", "₹ 1,850.00", "₹ 60.00", "CGST (9.0%)", "SGST (9.0%)", "₹ 166.50", "Place order")));
        assertFalse(texts.contains("IGST"));
        assertTrue(((CheckBox) checkout.findViewById(R.id.chkSameAsBilling)).isChecked());

        checkout.findViewById(R.id.btnProcessToCheckOut).performClick();
        Dialog payVia = ShadowDialog.getLatestDialog();
        assertTrue(payVia.isShowing());
        assertEquals(View.VISIBLE, payVia.findViewById(R.id.cvCOD).getVisibility());
        assertEquals(View.VISIBLE, payVia.findViewById(R.id.cvRazorPay).getVisibility());
        // Cash and cvRazorPay are offered, cvSadadPay is hidden, and cash is checked from the
        // start.
        assertEquals(View.GONE, payVia.findViewById(R.id.cvSadadPay).getVisibility());
        assertEquals(View.VISIBLE, payVia.findViewById(R.id.ivCheckCOD).getVisibility());
    }

    @Test
    public void aCashOrderAfterAPaidOneFailedToBePlacedKeepsNoGatewayPayment() {
        CartListingActivity cart = openCart(signInWithCart("9876543210", "Steel Pressure Cooker 5 L"));
        String order = cartLines("9876543210").get(0).get("orderId").getAsString();
        cart.findViewById(R.id.btnProcessToCheckOut).performClick();
        CheckoutActivity checkout = next(cart, CheckoutActivity.class);
        waitFor(() -> visibleTexts(checkout).contains("₹ 1,850.00") && visibleTexts(checkout).contains("Asha Verma"));
        settle();

        // Placing the order is made to fail with 500, so the paid attempt ends with the network
        // alert.
        api.store().forceStatus("/api/orders/placeOrder", 500);
        payVia(checkout, R.id.cvRazorPay);
        waitFor(() -> shadowOf(checkout).getNextStartedActivity() != null);
        // Reports payment success straight to the checkout, the step that then tries to place the
        // order.
        checkout.onPaymentSuccess("pay_StandIn0001");
        waitFor(() -> visibleTexts(checkout).contains(checkout.getString(R.string.alert_ws_network)));
        api.store().clearForcedStatus();
        payVia(checkout, R.id.cvCOD);
        next(checkout, OrderSuccessActivity.class);
        JsonObject payment = api.store().row("orders", order).getAsJsonObject("paymentDetail");
        assertEquals("COD", payment.get("pay_via").getAsString());
        // The cash order's payment detail carries no transaction number from the failed paid
        // attempt.
        assertEquals("", payment.get("transaction_no").getAsString());
    }
}
