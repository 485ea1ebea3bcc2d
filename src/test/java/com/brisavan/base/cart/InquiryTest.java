/*
 * Robolectric tests of inquiry mode, turned on by the IS_INQUIRY setting: the cart hides prices
 * and the order goes out as an inquiry, straight from the cart when isAddressEnabledForInquiryMode
 * is 0, or from the checkout with the user's address when that flag is left as it is. Each test
 * checks the success screen and the cart's order row in the test API's store.
 */
package com.brisavan.base.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.cart.checkout.CheckoutActivity;
import com.brisavan.base.cart.order_success.OrderSuccessActivity;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

public class InquiryTest extends AppTest {

    private static final String ASHA = "9876543210";

    @Test
    public void inquiryIsSentFromTheCartWhenNoAddressIsAsked() {
        api.store().setSetting("IS_INQUIRY", true);
        // With addresses off for inquiries, the cart's button skips the checkout screen.
        api.store().setConfigFlag("isAddressEnabledForInquiryMode", 0);
        CartListingActivity cartScreen = openCart(signInWithCart(ASHA, "Silk Saree"));
        String cart = cartLines(ASHA).get(0).get("orderId").getAsString();

        assertFalse(visibleTexts(cartScreen).contains("₹ 2,499.00"));
        cartScreen.findViewById(R.id.btnProcessToCheckOut).performClick();

        OrderSuccessActivity success = next(cartScreen, OrderSuccessActivity.class);
        assertTrue(visibleTexts(success).containsAll(List.of("Your inquiry has been placed", "We will get back to you soon.", "Done")));
        JsonObject inquiry = api.store().row("orders", cart);
        // The cart's order row takes the values an inquiry sets: inshoppingcart 2 and orderstatus
        // 1.
        assertEquals(2, inquiry.get("inshoppingcart").getAsInt());
        assertEquals(1, inquiry.get("orderstatus").getAsInt());
        success.findViewById(R.id.btnOrderSummary).performClick();
        next(success, MainDashboardActivity.class);
    }

    @Test
    public void inquiryIsSentFromCheckoutWithTheAddress() {
        api.store().setSetting("IS_INQUIRY", true);
        CartListingActivity cartScreen = openCart(signInWithCart(ASHA, "Silk Saree"));
        String cart = cartLines(ASHA).get(0).get("orderId").getAsString();
        cartScreen.findViewById(R.id.btnProcessToCheckOut).performClick();
        CheckoutActivity checkout = next(cartScreen, CheckoutActivity.class);
        waitFor(() -> visibleTexts(checkout).contains("Asha Verma"));

        assertTrue(visibleTexts(checkout).containsAll(List.of("Address", "Place inquiry")));
        // In inquiry mode the checkout labels the address and the button for an inquiry and hides
        // the cart summary.
        assertFalse(checkout.findViewById(R.id.llCartSummary).isShown());
        checkout.findViewById(R.id.btnProcessToCheckOut).performClick();

        OrderSuccessActivity success = next(checkout, OrderSuccessActivity.class);
        assertTrue(visibleTexts(success).contains("Your inquiry has been placed"));
        JsonObject inquiry = api.store().row("orders", cart);
        assertEquals(2, inquiry.get("inshoppingcart").getAsInt());
        // The inquiry carries the user's Mumbai address as both billing and shipping.
        assertEquals("400050", inquiry.getAsJsonObject("address").getAsJsonObject("billingaddress").get("zipcode").getAsString());
        assertEquals("Mumbai", inquiry.getAsJsonObject("address").getAsJsonObject("shippingaddress").get("cityname").getAsString());
    }
}
