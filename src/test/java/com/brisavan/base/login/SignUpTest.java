/*
 * Covers sign-up: the form, the user it creates on the server, the approval settings that hold a
 * new user as pending, and Signup_Options, which hides fields and sets which ones are required.
 * openSignUp reaches the form through sign-in's link. signUpPriya fills in the form, submits it,
 * checks the code request and enters the code, leaving the OTP screen for the caller to follow
 * onward. The new user's id comes back through a one-element array, because the method already
 * returns the OTP screen.
 */
package com.brisavan.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.login.otp.OTPActivity;
import com.brisavan.base.login.signin.SignInActivity;
import com.brisavan.base.login.signup.SignUpActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class SignUpTest extends AppTest {

    private SignUpActivity openSignUp() {
        SignInActivity signIn = next(startApp(), SignInActivity.class);
        signIn.findViewById(R.id.tvUserSignUp).performClick();
        return next(signIn, SignUpActivity.class);
    }

    /** Fills the form as Priya Nair of Pune and sends it; returns the OTP screen and her new id. */
    private OTPActivity signUpPriya(SignUpActivity signUp, String[] id) {
        Spinner city = signUp.findViewById(R.id.spUserCity);
        // The city spinner fills asynchronously from the cities request; five entries are
        // expected, with Pune at position 2.
        waitFor(() -> city.getCount() == 5);
        assertEquals("Pune", ((CityBean) city.getItemAtPosition(2)).getCityName());
        ((EditText) signUp.findViewById(R.id.etUserName)).setText("Priya Nair");
        ((EditText) signUp.findViewById(R.id.etCellNo)).setText("9811122233");
        city.setSelection(2);
        signUp.findViewById(R.id.btnSignUp).performClick();
        OTPActivity otp = next(signUp, OTPActivity.class);
        // The new user's id exists only once the store has created the user, so it is looked up by
        // the number just entered; that number is masked as 98111***33.
        id[0] = api.store().userIdByCell("9811122233");
        assertNotNull(id[0]);
        assertTrue(((TextView) otp.findViewById(R.id.tvOTPDesc)).getText().toString().endsWith("98111***33"));
        waitFor(() -> api.store().lastOtp(id[0]) != null);
        // The code request uses type signupotp, unlike sign-in's signinotp.
        assertTrue(api.store().requests().stream().anyMatch(r -> r.contains("type=signupotp")));
        enterCode(otp, api.store().lastOtp(id[0]));
        return otp;
    }

    @Test
    public void signUpCreatesTheUserAndItsCodeOpensTheDashboard() {
        String[] id = new String[1];
        OTPActivity otp = signUpPriya(openSignUp(), id);
        next(otp, MainDashboardActivity.class);

        JsonObject user = api.store().row("users", id[0]);
        assertEquals("Priya Nair", user.get("username").getAsString());
        // Choosing position 2 stores that city's id on the user, and under the default settings
        // the user is ACTIVE at once.
        assertEquals("c1700000-0000-4000-8000-000000000002", user.get("cityId").getAsString());
        assertEquals("ACTIVE", user.get("userstatus").getAsString());
        assertTrue(prefs().getBoolean("islogin", false));
        assertEquals("Priya Nair", UserModel.getInstance().getUserName());
    }

    @Test
    public void aSignUpAwaitingApprovalShowsThePendingTextAndReturnsToSignIn() {
        // With ALLOW false and ADMINAPPROVE true the code is accepted, but the user stays PENDING:
        // the pending message shows and the app returns to sign-in without logging in.
        api.store().setSetting("ALLOW", false);
        api.store().setSetting("ADMINAPPROVE", true);
        String[] id = new String[1];
        OTPActivity otp = signUpPriya(openSignUp(), id);

        waitFor(() -> visibleTexts(otp).contains(otp.getString(R.string.msg_registration_request_send_to_admin)));
        next(otp, SignInActivity.class);
        assertEquals("PENDING", api.store().row("users", id[0]).get("userstatus").getAsString());
        assertFalse(prefs().getBoolean("islogin", false));
    }

    @Test
    public void theFieldsFollowSignupOptionsAndAFormThatFailsCannotBeSent() {
        // Name, mobile number and email are required and shown; GSTIN, company name and city are
        // hidden.
        api.store().setSettingText("Signup_Options", JsonParser.parseString("[{\"fieldName\":\"Name\",\"mandatory\":1,\"visible\":1},"
                + "{\"fieldName\":\"Mobile Number\",\"mandatory\":1,\"visible\":1},{\"fieldName\":\"Email\",\"mandatory\":1,\"visible\":1},"
                + "{\"fieldName\":\"GSTIN\",\"mandatory\":0,\"visible\":0},{\"fieldName\":\"Company Name\",\"mandatory\":0,\"visible\":0},"
                + "{\"fieldName\":\"City\",\"mandatory\":0,\"visible\":0}]"));
        // The cities request fails with 500 and the network alert shows, yet the form can still be
        // sent because city is hidden.
        api.store().forceStatus("/api/cities", 500);
        SignUpActivity signUp = openSignUp();
        waitFor(() -> visibleTexts(signUp).contains(signUp.getString(R.string.alert_ws_network)));

        assertEquals(View.GONE, signUp.findViewById(R.id.tilGSTIN).getVisibility());
        assertEquals(View.GONE, signUp.findViewById(R.id.tilUserCompanyName).getVisibility());
        assertEquals(View.GONE, signUp.findViewById(R.id.spUserCity).getVisibility());
        ((EditText) signUp.findViewById(R.id.etUserName)).setText("Priya Nair");
        ((EditText) signUp.findViewById(R.id.etCellNo)).setText("9811122233");
        ((EditText) signUp.findViewById(R.id.etEmail)).setText("priya@");
        // Email is mandatory, so the button stays disabled while the email is malformed or empty.
        assertFalse(signUp.findViewById(R.id.btnSignUp).isEnabled());
        ((EditText) signUp.findViewById(R.id.etEmail)).setText("");
        assertFalse(signUp.findViewById(R.id.btnSignUp).isEnabled());

        ((EditText) signUp.findViewById(R.id.etEmail)).setText("priya@example.com");
        assertTrue(signUp.findViewById(R.id.btnSignUp).isEnabled());
        signUp.findViewById(R.id.btnSignUp).performClick();
        next(signUp, OTPActivity.class);
        JsonObject user = api.store().row("users", api.store().userIdByCell("9811122233"));
        assertEquals("priya@example.com", user.get("email").getAsString());
        // Because city is hidden, the new user has no cityId.
        assertNull(user.get("cityId"));
    }
}
