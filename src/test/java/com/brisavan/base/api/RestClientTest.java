/*
 * Signs in, forces an upload endpoint of the test API to answer 502 with an HTML page, and checks
 * that the screen shows "Network error. Please try again.". One test covers the profile photo
 * upload; the other covers the request-product submit. The second test also checks that no
 * requestProduct order is posted once its photo upload fails.
 */
package com.brisavan.base.api;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.profile.ProfileActivity;
import com.brisavan.base.profile.ProfileTest;
import com.brisavan.base.requestproduct.RequestProductActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Uploads that a gateway in front of the API refuses with its own page, not the API's JSON error. */
public class RestClientTest extends AppTest {
    /**
     * An HTML body instead of the API's JSON error, so the app gets a reply it cannot read as an
     * API error.
     */
    private static final String BAD_GATEWAY = "<html><body>Bad Gateway</body></html>";

    @Test
    public void aRefusedProfilePhotoIsReportedToTheUser() throws IOException {
        MainDashboardActivity dashboard = signIn("9876543210");
        dashboard.findViewById(R.id.menu_profile).performClick();
        // The profile tab's rows appear only after the tab switch, so the wait checks that the row
        // both exists and is shown before clicking it.
        waitFor(() -> dashboard.findViewById(R.id.llMyProfile) != null && dashboard.findViewById(R.id.llMyProfile).isShown());
        dashboard.findViewById(R.id.llMyProfile).performClick();
        ProfileActivity profile = next(dashboard, ProfileActivity.class);
        // The failure is set before the photo is picked because picking starts the upload at once;
        // the test waits for the error without any further tap.
        api.store().forceStatus("/api/containers/profilepic-963695/upload", 502, BAD_GATEWAY);
        ProfileTest.pickPhoto(profile, profile.findViewById(R.id.tvChangePhoto));
        waitFor(() -> visibleTexts(profile).contains("Network error. Please try again."));
    }

    @Test
    public void refusedRequestPhotosAreReportedAndNothingIsSent() throws IOException {
        MainDashboardActivity dashboard = signIn("9876543210");
        dashboard.findViewById(R.id.llRequestProduct).performClick();
        RequestProductActivity request = next(dashboard, RequestProductActivity.class);
        // Waits until the screen's first requests stop, so the category picker has data when it
        // opens.
        settle();
        request.findViewById(R.id.tvCategory).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvCategoryListing) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView categories = picker.findViewById(R.id.rvCategoryListing);
        waitFor(() -> itemNamed(categories, "Clothing") != null);
        itemNamed(categories, "Clothing").performClick();
        picker.findViewById(R.id.tvDone).performClick();
        ((EditText) request.findViewById(R.id.etDescription)).setText("Cotton kurta in indigo, size M");
        ProfileTest.pickPhoto(request, request.findViewById(R.id.btnAddImage));
        waitFor(() -> ((RecyclerView) request.findViewById(R.id.rvImages)).getChildCount() == 1);

        // The failure is set only after the image is added, so it is the submit's upload that hits
        // the 502.
        api.store().forceStatus("/api/containers/requestproduct-963695/upload", 502, BAD_GATEWAY);
        request.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> visibleTexts(request).contains("Network error. Please try again."));
        // requests() holds each call as method then path, so this proves the order endpoint was
        // never called after the upload failed.
        assertFalse(api.store().requests().stream().anyMatch(r -> r.startsWith("POST /api/orders/requestProduct")));
    }
}
