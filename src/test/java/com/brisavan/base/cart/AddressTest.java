/*
 * Robolectric tests of the address flow: reaching checkout with a product in the cart, adding an
 * address through the form's field checks and its country, state and city spinners, editing it,
 * picking billing and shipping from saved addresses, and listing them from the profile. Each step
 * drives the real screens by clicks and typed text, then checks both what the screens show and the
 * user's row in the test API's store. Screens opened for a result hand it back through returnTo,
 * and the fields set by checkout let the second test walk back to the dashboard.
 */
package com.brisavan.base.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.cart.address.AddAddressActivity;
import com.brisavan.base.cart.address.SelectAddressActivity;
import com.brisavan.base.cart.checkout.CheckoutActivity;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The h1200dp qualifier gives a 1200dp-tall screen, so the checkout and form screens have more
 * height to lay out in than the default.
 */
@Config(qualifiers = "h1200dp")
public class AddressTest extends AppTest {

    /**
     * Cell numbers used both to sign in and to find user rows; KARAN starts with no saved address,
     * ASHA starts with the Mumbai one.
     */
    private static final String KARAN = "9988776655";
    private static final String ASHA = "9876543210";
    /**
     * Set by checkout(), so a test can later step back from the checkout to the cart and then to
     * the dashboard.
     */
    private MainDashboardActivity dashboard;
    private CartListingActivity cart;

    /** A spinner tells its listener of a new selection once, after layout, as on a device. */
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Clears the property after each test, since system properties last for the whole process and
     * would otherwise carry into other test classes.
     */
    @After
    public void defaultSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void anAddressIsAddedWithItsChecksThenEditedAndSavedToTheUser() {
        CheckoutActivity checkout = checkout(KARAN);
        // Karan has no saved address, so checkout first shows the empty state and its add button.
        waitFor(() -> visibleTexts(checkout).contains("No address found"));
        checkout.findViewById(R.id.btnAddAddress).performClick();
        AddAddressActivity form = next(checkout, AddAddressActivity.class);
        // The country spinner holds only its first entry until the countries arrive, so the form
        // is ready once it has more than one.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spCountry)).getCount() > 1);

        // Each press below stops at the first invalid field: an empty name, an eight-digit number,
        // no country, no city, then no pincode; bad text shows as an EditText error, a missing
        // choice as a toast.
        form.findViewById(R.id.btnAddAddress).performClick();
        assertEquals("Please enter your name", String.valueOf(((EditText) form.findViewById(R.id.etName)).getError()));
        type(form, R.id.etName, "Karan Mehta");
        type(form, R.id.etMobileNumber, "99887766");
        form.findViewById(R.id.btnAddAddress).performClick();
        assertEquals("Please enter a valid mobile number", String.valueOf(((EditText) form.findViewById(R.id.etMobileNumber)).getError()));
        type(form, R.id.etMobileNumber, KARAN);
        type(form, R.id.etAddressLine1, "Plot 7, Green Park Society");
        type(form, R.id.etAddressLine2, "MG Road");
        type(form, R.id.etLandmark, "Opposite the bus depot");
        form.findViewById(R.id.btnAddAddress).performClick();
        assertEquals("Please select a country", ShadowToast.getTextOfLatestToast());
        choose(form, R.id.spCountry, "India");
        choose(form, R.id.spState, "Karnataka");
        form.findViewById(R.id.btnAddAddress).performClick();
        assertEquals("Please select a city", ShadowToast.getTextOfLatestToast());
        choose(form, R.id.spCity, "Bengaluru");
        // Moving state 21 under parent 99 leaves the United Arab Emirates with no states, so
        // switching to it must clear both dependent spinners down to their first entry; switching
        // back to India must load Karnataka and Bengaluru again.
        JsonObject noStates = new JsonObject();
        noStates.addProperty("parentId", 99);
        api.store().update("states", "21", noStates);
        choose(form, R.id.spCountry, "United Arab Emirates");
        waitFor(() -> ((Spinner) form.findViewById(R.id.spState)).getCount() == 1 && ((Spinner) form.findViewById(R.id.spCity)).getCount() == 1);
        choose(form, R.id.spCountry, "India");
        choose(form, R.id.spState, "Karnataka");
        choose(form, R.id.spCity, "Bengaluru");
        form.findViewById(R.id.btnAddAddress).performClick();
        assertEquals("Please enter a valid pincode", String.valueOf(((EditText) form.findViewById(R.id.etPincode)).getError()));
        // Failed checks save nothing: the user still has no billing address.
        assertTrue(user(KARAN).get("billingaddress").isJsonNull());
        type(form, R.id.etPincode, "560001");
        form.findViewById(R.id.btnAddAddress).performClick();

        returnTo(form, checkout);
        // The checkout joins the address fields with commas in this order: both lines, landmark,
        // city, state, country, pincode.
        String added = "Plot 7, Green Park Society, MG Road, Opposite the bus depot, Bengaluru, Karnataka, India, 560001";
        waitFor(() -> visibleTexts(checkout).contains(added));
        JsonObject billing = user(KARAN).getAsJsonObject("billingaddress");
        assertEquals("c1700000-0000-4000-8000-000000000003", billing.get("cityId").getAsString());
        assertEquals(12, billing.get("stateId").getAsInt());
        // The first address saved becomes both the billing and the shipping address.
        assertEquals(billing, user(KARAN).getAsJsonObject("shippingaddress"));

        checkout.findViewById(R.id.tvlblBillingEdit).performClick();
        AddAddressActivity edit = next(checkout, AddAddressActivity.class);
        // The edit form is filled once the saved city is selected past the spinner's first entry.
        waitFor(() -> ((Spinner) edit.findViewById(R.id.spCity)).getSelectedItemPosition() > 0);
        assertEquals("Karan Mehta", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        assertEquals("Bengaluru", selected(edit, R.id.spCity));
        type(edit, R.id.etLandmark, "Behind the city library");
        edit.findViewById(R.id.btnAddAddress).performClick();

        returnTo(edit, checkout);
        waitFor(() -> visibleTexts(checkout).contains(added.replace("Opposite the bus depot", "Behind the city library")));
        assertEquals("Behind the city library", user(KARAN).getAsJsonObject("billingaddress").get("landmark").getAsString());
        // Editing through the billing link changes only billing; shipping keeps the landmark it
        // was first saved with.
        assertEquals("Opposite the bus depot", user(KARAN).getAsJsonObject("shippingaddress").get("landmark").getAsString());
    }

    @Test
    public void billingAndShippingArePickedFromTheSavedAddressesAndTheProfileListsThem() {
        // A second address, in Dubai, set as Asha's shipping address so that the picker lists two
        // saved addresses.
        JsonObject dubai = JsonParser.parseString("{\"name\":\"Asha Verma\",\"mobile\":\"9876543210\",\"email\":\"asha@example.com\","
                + "\"companyname\":\"\",\"gstin\":\"\",\"address1\":\"Villa 5, Palm Residences Street\",\"address2\":\"Jumeirah\","
                + "\"landmark\":\"Near the marina\",\"countryId\":2,\"stateId\":21,\"cityId\":\"c1700000-0000-4000-8000-000000000004\","
                + "\"zipcode\":\"00000\",\"countryname\":\"United Arab Emirates\",\"statename\":\"Dubai\",\"cityname\":\"Dubai\"}").getAsJsonObject();
        JsonObject change = new JsonObject();
        change.add("shippingaddress", dubai);
        api.store().update("users", api.store().userIdByCell(ASHA), change);
        // With this setting the checkout shows GST lines, split into CGST and SGST while billing
        // is the Mumbai address.
        api.store().setSetting("Catalogue_Jewellary", true);
        CheckoutActivity checkout = checkout(ASHA);
        waitFor(() -> visibleTexts(checkout).contains("CGST (9.0%)"));

        checkout.findViewById(R.id.tvlblBillingChange).performClick();
        SelectAddressActivity picker = next(checkout, SelectAddressActivity.class);
        RecyclerView saved = picker.findViewById(R.id.rvAddressListing);
        waitFor(() -> saved.getChildCount() == 2);
        assertTrue(visibleTexts(picker).contains("Select address"));
        String inDubai = "Villa 5, Palm Residences Street, Jumeirah, Near the marina, Dubai, Dubai, United Arab Emirates, 00000";
        itemNamed(saved, inDubai).findViewById(R.id.llOrder).performClick();
        returnTo(picker, checkout);
        // Billing in Dubai replaces the split with one IGST line at 18%: 18% of the cooker's ₹
        // 1,850.00 is ₹ 333.00.
        waitFor(() -> visibleTexts(checkout).contains("IGST (18.0%)"));
        List<String> texts = visibleTexts(checkout);
        assertEquals(inDubai, ((TextView) checkout.findViewById(R.id.tvBillingAddress)).getText().toString());
        assertFalse(texts.contains("CGST (9.0%)"));
        assertTrue(texts.contains("₹ 333.00"));

        // Clicking the box turns off same-as-billing and shows the row that opens the shipping
        // picker.
        checkout.findViewById(R.id.chkSameAsBilling).performClick();
        assertTrue(checkout.findViewById(R.id.llAddSelectShippingAddress).isShown());
        checkout.findViewById(R.id.llAddSelectShippingAddress).performClick();
        SelectAddressActivity shippingPicker = next(checkout, SelectAddressActivity.class);
        RecyclerView again = shippingPicker.findViewById(R.id.rvAddressListing);
        waitFor(() -> again.getChildCount() == 2);
        String inMumbai = "Flat 12, Sunrise Apartments, Hill Road, Near City Park, Mumbai, Maharashtra, India, 400050";
        itemNamed(again, inMumbai).findViewById(R.id.llOrder).performClick();
        returnTo(shippingPicker, checkout);
        waitFor(() -> checkout.findViewById(R.id.llBoxShippingAddress).isShown());
        assertEquals(inMumbai, ((TextView) checkout.findViewById(R.id.tvShippingAddress)).getText().toString());
        // Choosing a shipping address leaves the billing choice as it was.
        assertEquals(inDubai, ((TextView) checkout.findViewById(R.id.tvBillingAddress)).getText().toString());

        // Back from checkout to the cart, then from the cart to the dashboard, using the
        // activities that checkout() kept.
        checkout.findViewById(R.id.ivBack).performClick();
        back(checkout, cart).findViewById(R.id.ivBack).performClick();
        MainDashboardActivity home = back(cart, dashboard);
        home.findViewById(R.id.menu_profile).performClick();
        waitFor(() -> home.findViewById(R.id.llShippingAddress) != null && home.findViewById(R.id.llShippingAddress).isShown());
        home.findViewById(R.id.llShippingAddress).performClick();
        SelectAddressActivity list = next(home, SelectAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvAddressListing);
        waitFor(() -> rows.getChildCount() == 2);
        // Opened from the profile, the list is titled for shipping, has no add button, and picking
        // a row does not close it.
        assertTrue(visibleTexts(list).containsAll(List.of("Shipping address", inMumbai, inDubai)));
        assertFalse(list.findViewById(R.id.btnAddAddress).isShown());
        itemNamed(rows, inDubai).findViewById(R.id.llOrder).performClick();
        assertFalse(list.isFinishing());
    }

    /** Signed in with the cooker in the cart, from the cart to the checkout screen. */
    private CheckoutActivity checkout(String mobile) {
        dashboard = signInWithCart(mobile, "Steel Pressure Cooker 5 L");
        cart = openCart(dashboard);
        cart.findViewById(R.id.btnProcessToCheckOut).performClick();
        return next(cart, CheckoutActivity.class);
    }

    /**
     * The user's current row in the store, looked up by cell number, so assertions see what the
     * screens saved.
     */
    private JsonObject user(String mobile) {
        return api.store().row("users", api.store().userIdByCell(mobile));
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Waits until the spinner offers the name, then picks it. */
    private static void choose(Activity screen, int spinner, String name) {
        Spinner s = screen.findViewById(spinner);
        // An array cell lets the lambda record the position; the last matching entry wins, and
        // position 0 never counts, so a name found only there never satisfies the wait.
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < s.getCount(); i++) {
                if (name.equals(textAt(s, i))) {
                    at[0] = i;
                }
            }
            return at[0] > 0;
        });
        // The caller's next step may depend on this choice (states follow the country, cities the
        // state), so the wait holds until the spinner reports the new position.
        s.setSelection(at[0]);
        waitFor(() -> s.getSelectedItemPosition() == at[0]);
    }

    private static String selected(Activity screen, int spinner) {
        Spinner s = screen.findViewById(spinner);
        return textAt(s, s.getSelectedItemPosition());
    }

    private static String textAt(Spinner s, int position) {
        // Builds the adapter's view for that position and reads its text1 view, so the spinner's
        // item layout must contain that id.
        return String.valueOf(((TextView) s.getAdapter().getView(position, null, s).findViewById(R.id.text1)).getText());
    }

    /** The screen finishes with its result; the one that opened it receives it, as the host delivers it. */
    private static void returnTo(Activity finished, Activity caller) {
        waitFor(finished::isFinishing);
        // The result is read only once finishing is seen, so the code and intent are the ones the
        // screen set before closing.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
