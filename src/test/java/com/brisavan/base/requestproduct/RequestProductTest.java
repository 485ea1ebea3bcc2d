/*
 * Walks through the request-product screen reached from the dashboard. It checks each validation
 * message, picks a category in its dialog, adds two photos through ProfileTest.pickPhoto and
 * submits, then reads the resulting order row back from the api store. sent() tells whether any
 * POST to the requestProduct path has been made. A second test checks that the
 * show_request_product setting hides the dashboard entry.
 */
package com.brisavan.base.requestproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.orders.order_summary.OrderSummaryActivity;
import com.brisavan.base.profile.ProfileTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

public class RequestProductTest extends AppTest {
    /**
     * The user id that keys the users and orders rows, the same value ProfileTest uses.
     */
    private static final String ASHA = "a5e40000-0000-4000-8000-000000000001";

    private boolean sent() {
        // Searches the whole request log, so it only shows a failed submit while nothing has been
        // sent yet.
        return api.store().requests().stream().anyMatch(r -> r.startsWith("POST /api/orders/requestProduct"));
    }

    @Test
    public void aRequestWithTwoPhotosIsHeldAndItsSummaryOpens() throws IOException {
        MainDashboardActivity dashboard = signIn("9876543210");
        dashboard.findViewById(R.id.llRequestProduct).performClick();
        RequestProductActivity request = next(dashboard, RequestProductActivity.class);
        // Waits until the screen has asked for categories before the first submit.
        waitFor(() -> api.store().requests().stream().anyMatch(r -> r.startsWith("GET /api/categories")));
        EditText description = request.findViewById(R.id.etDescription);
        description.setText("Cotton kurta in indigo, size M");
        // A description without a category must bring up the category message first.
        request.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> visibleTexts(request).contains("Please select category"));

        request.findViewById(R.id.tvCategory).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView categories = picker.findViewById(R.id.rvCategoryListing);
        // All three category rows must be bound before one is picked by its name.
        waitFor(() -> categories.getChildCount() == 3);
        itemNamed(categories, "Clothing").performClick();
        picker.findViewById(R.id.tvDone).performClick();
        assertTrue(visibleTexts(request).contains("Clothing"));

        // A single space counts as an empty description and blocks the submit, so nothing is sent.
        description.setText(" ");
        request.findViewById(R.id.btnSubmit).performClick();
        assertTrue(visibleTexts(request).contains("Please enter product description"));
        assertFalse(sent());

        description.setText("Cotton kurta in indigo, size M");
        ProfileTest.pickPhoto(request, request.findViewById(R.id.btnAddImage));
        ProfileTest.pickPhoto(request, request.findViewById(R.id.btnAddImage));
        RecyclerView photos = request.findViewById(R.id.rvImages);
        // The two picks must give two rows in the image list.
        waitFor(() -> photos.getChildCount() == 2);
        request.findViewById(R.id.btnSubmit).performClick();
        OrderSummaryActivity summary = next(request, OrderSummaryActivity.class);

        // The request is stored as an order with inshoppingcart 3; findFirst().get() fails the
        // test if there is none.
        JsonObject held = api.store().rows("orders").stream().filter(o -> o.get("inshoppingcart").getAsInt() == 3).findFirst().get();
        assertEquals(ASHA, held.get("userId").getAsString());
        assertEquals("Cotton kurta in indigo, size M", held.get("description").getAsString());
        assertEquals("ca700000-0000-4000-8000-000000000001", held.get("categoryId").getAsString());
        JsonArray media = held.getAsJsonArray("productmedia");
        assertEquals(2, media.size());
        // Each productmedia entry names a file that must exist in the store under the
        // requestproduct-963695 group.
        for (int i = 0; i < 2; i++) {
            assertNotNull(api.store().file("requestproduct-963695", media.get(i).getAsJsonObject().get("productname").getAsString()));
        }
        // The submit finishes the request screen. The summary then shows the description, the
        // order number and one item row per photo.
        assertTrue(request.isFinishing());
        waitFor(() -> visibleTexts(summary).contains("Cotton kurta in indigo, size M"));
        assertTrue(visibleTexts(summary).contains("Order No: " + held.get("orderno").getAsString()));
        assertEquals(2, ((RecyclerView) summary.findViewById(R.id.rvItems)).getAdapter().getItemCount());
    }

    @Test
    public void theShopsSettingHidesTheDrawerItem() {
        api.store().setSetting("show_request_product", false);
        MainDashboardActivity dashboard = signIn("9876543210");
        // Must be GONE, not just invisible, when the setting is false.
        assertEquals(View.GONE, dashboard.findViewById(R.id.llRequestProduct).getVisibility());
    }
}
