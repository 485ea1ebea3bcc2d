/*
 * Checks the dashboard's profile tab and the profile screen. It covers what a signed-in user and a
 * guest see, saving the user's details, changing the photo, switching push notifications, and
 * returning after the session has ended. openTab taps the tab and waits for its profile row.
 * meta() reads the ASHA user's usermetaauths row, where the push setting is stored. pickPhoto
 * drives the photo chooser the way a user would, and it is public so that the request-product test
 * can reuse it.
 */
package com.brisavan.base.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.ImagePicker;
import com.brisavan.base.component.PermissionClass;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.login.signin.SignInActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class ProfileTest extends AppTest {
    /**
     * Here ASHA is the user id that keys the users row, unlike the phone number used to sign in.
     */
    private static final String ASHA = "a5e40000-0000-4000-8000-000000000001";

    private static void openTab(MainDashboardActivity dashboard) {
        dashboard.findViewById(R.id.menu_profile).performClick();
        // Tests for null first, since the row can be missing from the layout until the tab's
        // content is in place.
        waitFor(() -> dashboard.findViewById(R.id.llMyProfile) != null && dashboard.findViewById(R.id.llMyProfile).isShown());
    }

    private JsonObject meta() {
        // findFirst().get() throws, failing the test, when the user has no usermetaauths row.
        return api.store().rows("usermetaauths").stream().filter(m -> m.get("userId").getAsString().equals(ASHA)).findFirst().get();
    }

    /** Picks a picture as the gallery would hand it back: the chooser's Gallery row, then a file Uri as the result. */
    public static void pickPhoto(Activity activity, View button) throws IOException {
        // Grants the camera and storage permissions up front. As the last test in this class
        // shows, an unanswered request opens no chooser.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks position 1, id 1, with no row view passed.
        chooser.getListView().performItemClick(null, 1, 1);
        // The gallery request must be the activity's next started-for-result intent with
        // ImagePicker.REQUEST_GALLERY, and the same intent as the next plain start. Reading both
        // removes them from the queues, so a second pick starts from a clean state.
        ShadowActivity.IntentForResult picked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePicker.REQUEST_GALLERY, picked.requestCode);
        assertEquals(picked.intent, shadowOf(activity).getNextStartedActivity());
        // Writes a real 8×8 PNG to a temp file, so that the Uri handed back points at image data
        // that decodes.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file Uri back as a RESULT_OK result to the same intent, as the gallery would.
        shadowOf(activity).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void theTabShowsTheUserAndItsRowsAndAGuestSeesLogInInstead() {
        // Set before sign-in; with them in place the expected rows include Language.
        api.store().setConfigFlag("isMultiLanguageSupport", 1);
        prefs().setBoolean("isFirstTimeLanguage", true);
        MainDashboardActivity dashboard = signIn("9876543210");
        openTab(dashboard);

        assertTrue(visibleTexts(dashboard).containsAll(Arrays.asList("Account", "Asha Verma", "Verma Textiles", "Settings",
                "Profile, notifications and password", "My orders", "Shipping address", "Language", "Log out")));
        dashboard.findViewById(R.id.llMyProfile).performClick();
        next(dashboard, ProfileActivity.class);

        // Clears prefs and the cached UserModel and then turns OPEN_STORE on, so that a fresh
        // start reaches the dashboard as a guest.
        prefs().clearAllPrefs();
        UserModel.setUserModel(null);
        api.store().setSetting("OPEN_STORE", true);
        MainDashboardActivity guest = next(startApp(), MainDashboardActivity.class);
        openTab(guest);
        assertTrue(visibleTexts(guest).containsAll(Arrays.asList("Guest user", "Login / Sign up")));
        // Each of these rows, and the log-out button, must be hidden for a guest.
        for (int row : new int[]{R.id.llUserDetail, R.id.llOrder, R.id.llShippingAddress, R.id.btnLogout}) {
            assertFalse(guest.findViewById(row).isShown());
        }
        // For a guest, the same profile row leads to sign-in instead of the profile screen.
        guest.findViewById(R.id.llMyProfile).performClick();
        next(guest, SignInActivity.class);
    }

    @Test
    public void editTheDetailsThePhotoAndThePushSwitch() throws IOException {
        MainDashboardActivity dashboard = signIn("9876543210");
        openTab(dashboard);
        dashboard.findViewById(R.id.llMyProfile).performClick();
        ProfileActivity profile = next(dashboard, ProfileActivity.class);
        SwitchCompat push = profile.findViewById(R.id.swPushNotification);
        // Waits for the switch to become enabled before reading its checked state.
        waitFor(push::isEnabled);
        assertTrue(push.isChecked());

        ((EditText) profile.findViewById(R.id.etEmail)).setText("asha.verma@");
        profile.findViewById(R.id.btnSave).performClick();
        assertEquals(profile.getString(R.string.please_enter_valid_email), String.valueOf(((TextInputLayout) profile.findViewById(R.id.tilEmail)).getError()));
        assertFalse(api.store().requests().stream().anyMatch(r -> r.startsWith("PATCH /api/users/")));

        ((EditText) profile.findViewById(R.id.etUserName)).setText("Asha Verma Rao");
        ((EditText) profile.findViewById(R.id.etEmail)).setText("asha.rao@example.com");
        ((EditText) profile.findViewById(R.id.etCompanyName)).setText("Rao Fabrics");
        profile.findViewById(R.id.btnSave).performClick();
        waitFor(() -> visibleTexts(profile).contains("Profile updated successfully"));
        // The users row holds the new values and keeps the phone number. The cached UserModel
        // takes the new company and still holds an api token.
        JsonObject user = api.store().row("users", ASHA);
        assertEquals("Asha Verma Rao", user.get("username").getAsString());
        assertEquals("asha.rao@example.com", user.get("email").getAsString());
        assertEquals("Rao Fabrics", user.get("companyname").getAsString());
        assertEquals("9876543210", user.get("cellnumber").getAsString());
        assertEquals("Rao Fabrics", UserModel.getInstance().getUserCompanyName());
        assertNotNull(UserModel.getInstance().getUserApiToken());

        pickPhoto(profile, profile.findViewById(R.id.tvChangePhoto));
        // Waits for profilepic to become non-empty, then checks that the store has a file by that
        // name and that UserModel picks up the same name.
        waitFor(() -> !api.store().row("users", ASHA).get("profilepic").getAsString().isEmpty());
        String picture = api.store().row("users", ASHA).get("profilepic").getAsString();
        assertNotNull(api.store().file("profilepic-963695", picture));
        waitFor(() -> picture.equals(UserModel.getInstance().getProfilepic()));

        // With every usermetaauths path answering 500, a tap must show the network alert and leave
        // the switch checked.
        api.store().forceStatus("/api/usermetaauths/*", 500);
        push.performClick();
        waitFor(() -> visibleTexts(profile).contains(profile.getString(R.string.alert_ws_network)));
        assertTrue(push.isChecked());
        api.store().clearForcedStatus();
        // After the forced status is cleared, two taps turn pushnotification to 0 and then back to
        // 1.
        push.performClick();
        waitFor(() -> meta().get("pushnotification").getAsInt() == 0);
        push.performClick();
        waitFor(() -> meta().get("pushnotification").getAsInt() == 1);
        assertTrue(push.isChecked());

        // The back arrow finishes the profile screen, and the reopened tab shows the saved name
        // and company.
        profile.findViewById(R.id.ivBack).performClick();
        assertTrue(profile.isFinishing());
        openTab(dashboard);
        assertTrue(visibleTexts(dashboard).containsAll(Arrays.asList("Asha Verma Rao", "Rao Fabrics")));
    }

    @Test
    public void aSessionEndedWhileTheTabIsOpenKeepsTheAppRunningOnReturn() {
        MainDashboardActivity dashboard = signIn("9876543210");
        openTab(dashboard);
        // Revokes the user's tokens while the tab is open, so the profile screen's calls meet an
        // ended session.
        api.store().revokeTokens(ASHA);
        dashboard.findViewById(R.id.llMyProfile).performClick();
        ProfileActivity profile = next(dashboard, ProfileActivity.class);
        profile.findViewById(R.id.ivBack).performClick();
        back(profile, dashboard);
        // UserModel becomes null once the ended session has been handled.
        waitFor(() -> UserModel.getInstance() == null);
        // the user leaves the app with the session-expired notice up and comes back to it
        back(profile, dashboard);
        // The dashboard is still running and showing its profile row after the second return.
        assertTrue(dashboard.findViewById(R.id.llMyProfile).isShown());
    }

    @Test
    public void anInterruptedPermissionRequestOpensNoPhotoChooser() {
        MainDashboardActivity dashboard = signIn("9876543210");
        openTab(dashboard);
        dashboard.findViewById(R.id.llMyProfile).performClick();
        ProfileActivity profile = next(dashboard, ProfileActivity.class);
        // Tapped without any granted permissions, so the tap leads to a permission request rather
        // than straight to the chooser.
        profile.findViewById(R.id.tvChangePhoto).performClick();
        // Delivers a permission result with empty arrays, as an interrupted request does;
        // afterwards no chooser dialog may be showing.
        profile.onRequestPermissionsResult(PermissionClass.PERMISSION_PROFILE_UPDATE, new String[0], new int[0]);
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
