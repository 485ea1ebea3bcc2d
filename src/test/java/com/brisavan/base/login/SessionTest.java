/*
 * Covers several ways a session can end: logout from the drawer, logout from the profile tab when
 * the shop is open to guests, and a 401 answer. It also covers the version status codes returned
 * at sign-in. confirm polls the shown dialogs through alert until one with the given message is
 * showing, then taps its positive button; PushTest reuses it. Each ending is checked through the
 * same signs: the logout request in the fake store's log, a cleared islogin flag, a null
 * UserModel, and the screen reached.
 */
package com.brisavan.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.login.otp.OTPActivity;
import com.brisavan.base.login.signin.SignInActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SessionTest extends AppTest {
    /**
     * Id of the seeded user; the fake store's lastOtp and revokeTokens are keyed by it.
     */
    private static final String ASHA = "a5e40000-0000-4000-8000-000000000001";

    /** Waits for a shown alert with this message and taps its OK. */
    public static void confirm(String message) {
        // A one-element array lets the polling lambda hand the matched dialog back to this method.
        AlertDialog[] alert = new AlertDialog[1];
        waitFor(() -> (alert[0] = alert(message)) != null);
        alert[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static AlertDialog alert(String message) {
        // The shown-dialogs list can still hold dismissed dialogs, so only those still showing
        // count; a dialog matches only if its standard message view has exactly this text.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && message.equals(String.valueOf(((TextView) d.findViewById(android.R.id.message)).getText()))) {
                return (AlertDialog) d;
            }
        }
        // Null means the alert is not up yet, and confirm keeps polling.
        return null;
    }

    @Test
    public void logOutFromTheDrawerEndsTheSessionAtSignIn() {
        MainDashboardActivity dashboard = signIn("9876543210");
        dashboard.findViewById(R.id.llLogout).performClick();
        // Logout first asks for confirmation; the logout request is checked only after OK is
        // tapped.
        confirm(dashboard.getString(R.string.msg_logout));
        SignInActivity signIn = next(dashboard, SignInActivity.class);

        assertTrue(api.store().requests().contains("POST /api/users/logout"));
        assertFalse(prefs().getBoolean("islogin", false));
        assertNull(UserModel.getInstance());
        // After logout, sign-in shows the sign-up link again.
        assertTrue(signIn.findViewById(R.id.llSignUp).isShown());
    }

    @Test
    public void withOpenStoreLogOutFromTheProfileTabShowsTheGuestDashboard() {
        // With OPEN_STORE on, the app starts at the dashboard as a guest, and My Profile leads to
        // sign-in.
        api.store().setSetting("OPEN_STORE", true);
        MainDashboardActivity guest = next(startApp(), MainDashboardActivity.class);
        guest.findViewById(R.id.menu_profile).performClick();
        waitFor(() -> guest.findViewById(R.id.llMyProfile) != null);
        guest.findViewById(R.id.llMyProfile).performClick();
        OTPActivity otp = askForCode(next(guest, SignInActivity.class), "9876543210");
        enterCode(otp, api.store().lastOtp(ASHA));
        MainDashboardActivity dashboard = next(otp, MainDashboardActivity.class);
        assertFalse(prefs().getBoolean("is_guest_mode", true));

        dashboard.findViewById(R.id.menu_profile).performClick();
        waitFor(() -> dashboard.findViewById(R.id.btnLogout) != null && dashboard.findViewById(R.id.btnLogout).isShown());
        dashboard.findViewById(R.id.btnLogout).performClick();
        confirm(dashboard.getString(R.string.msg_logout));
        // With OPEN_STORE on, logout lands on a fresh dashboard instead of sign-in, with guest
        // mode back on and a non-empty guest_uuid stored.
        MainDashboardActivity again = next(dashboard, MainDashboardActivity.class);

        assertTrue(api.store().requests().contains("POST /api/users/logout"));
        assertTrue(prefs().getBoolean("is_guest_mode", false));
        assertFalse(prefs().getString("guest_uuid", "").isEmpty());
        assertNull(UserModel.getInstance());
        // The guest dashboard hides the drawer's logout row.
        assertEquals(View.GONE, again.findViewById(R.id.llLogout).getVisibility());
    }

    @Test
    public void aRequestAnswered401ShowsSessionExpiredAndEndsAtSignIn() {
        signIn("9876543210");
        // settle lets the sign-in's pending work finish before the tokens are revoked, so the 401
        // comes from the restarted app's requests.
        settle();
        api.store().revokeTokens(ASHA);

        // The restart goes straight to the dashboard because the stored login survives; the 401
        // then brings up the session-expired alert.
        MainDashboardActivity dashboard = next(startApp(), MainDashboardActivity.class);
        confirm(dashboard.getString(R.string.str_session_expired_login_again));
        next(dashboard, SignInActivity.class);

        assertFalse(prefs().getBoolean("islogin", false));
        assertNull(UserModel.getInstance());
    }

    @Test
    public void versionStatusesShowTheUpdateDialogsAndSkipIsRemembered() {
        SignInActivity signIn = next(startApp(), SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.etMobile)).setText("9876543210");
        // Status 515 means an optional update: the dialog offers a Skip row, and skipping stores
        // checkApiVersion as false.
        api.store().forceStatus("/api/users/login", 515);
        signIn.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> CustomDialog.getInstance().checkApiVersionDialog != null);
        Dialog optional = CustomDialog.getInstance().checkApiVersionDialog;
        assertEquals(signIn.getString(R.string.alert_new_version_available), ((TextView) optional.findViewById(R.id.tvMessage)).getText().toString());
        assertTrue(optional.findViewById(R.id.llSkip).isShown());
        optional.findViewById(R.id.btnSkip).performClick();
        assertFalse(optional.isShowing());
        assertFalse(prefs().getBoolean("checkApiVersion", true));

        // After a skip, a later 515 shows only the message text, and checkApiVersionDialog stays
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(visibleTexts(signIn).contains(signIn.getString(R.string.alert_new_version_available)));
        signIn.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> visibleTexts(signIn).contains(signIn.getString(R.string.alert_new_version_available)));
        assertNull(CustomDialog.getInstance().checkApiVersionDialog);

        // Status 505 means a forced update: there is no Skip row, only Update.
        api.store().forceStatus("/api/users/login", 505);
        signIn.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> CustomDialog.getInstance().checkApiVersionDialog != null);
        Dialog forced = CustomDialog.getInstance().checkApiVersionDialog;
        assertEquals(signIn.getString(R.string.alert_application_is_outdated_version), ((TextView) forced.findViewById(R.id.tvMessage)).getText().toString());
        assertFalse(forced.findViewById(R.id.llSkip).isShown());
        assertTrue(forced.findViewById(R.id.btnUpdate).isShown());
        // The forced dialog cannot be skipped, so the test dismisses it through CustomDialog to
        // leave nothing showing.
        CustomDialog.getInstance().dismissApiVersionDialog();
    }
}
