/*
 * Exercises sign-in by mobile number and by email against the fake API. It covers the checks on
 * the number, the masked destination shown on the code screen, a wrong code and the resend timer,
 * SMS auto-read through Play services, a login answer without the user, and a shop colour that
 * does not parse. askForCode and enterCode, inherited from AppTest, carry a number to the code
 * screen and type a code. The fake store's lastOtp supplies the code it issued.
 */
package com.brisavan.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.login.otp.OTPActivity;
import com.brisavan.base.login.signin.SignInActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.time.Duration;

public class SignInTest extends AppTest {
    private static final String ASHA = "a5e40000-0000-4000-8000-000000000001";

    @Test
    public void rightCodeSignsInAndOpensTheDashboard() {
        signIn("9876543210");

        assertTrue(prefs().getBoolean("islogin", false));
        assertNotNull(UserModel.getInstance());
        // String.valueOf compares the id as text, whatever type getUserId returns.
        assertEquals(ASHA, String.valueOf(UserModel.getInstance().getUserId()));
        assertEquals("Asha Verma", UserModel.getInstance().getUserName());
    }

    @Test
    public void theNumberIsCheckedAndTheCodeScreenShowsItMasked() {
        SignInActivity signIn = next(startApp(), SignInActivity.class);
        EditText mobile = signIn.findViewById(R.id.etMobile);
        TextInputLayout til = signIn.findViewById(R.id.tilMobile);

        // Five digits raise the "incorrect" error and disable the button while typing, before any
        // click; emptying the field switches to the "enter number" error.
        mobile.setText("98765");
        assertEquals(signIn.getString(R.string.msg_enter_mobile_number_incorrect), String.valueOf(til.getError()));
        assertFalse(signIn.findViewById(R.id.btnLogin).isEnabled());
        mobile.setText("");
        assertEquals(signIn.getString(R.string.msg_enter_mobile_number), String.valueOf(til.getError()));

        // A well-formed number with no account is sent anyway; the server's message is shown and
        // no activity starts.
        mobile.setText("9000000009");
        signIn.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> visibleTexts(signIn).contains("No account is registered with this mobile number"));
        assertNull(shadowOf(signIn).getNextStartedActivity());

        mobile.setText("9876543210");
        assertNull(til.getError());
        signIn.findViewById(R.id.btnLogin).performClick();
        OTPActivity otp = next(signIn, OTPActivity.class);

        // The number is masked to its first five and last two digits: 9876543210 shows as
        // 98765***10.
        assertTrue(((TextView) otp.findViewById(R.id.tvOTPDesc)).getText().toString().endsWith("98765***10"));
        // The code request can finish after the screen opens, so the test waits for the store to
        // hold a code.
        waitFor(() -> api.store().lastOtp(ASHA) != null);
    }

    @Test
    public void emailSignInWhenTheTenantUsesEmail() {
        // A TENANT_CONFIG with isEmailBasedLogin true hides the mobile field, and the email field
        // is used instead.
        api.store().setSettingText("TENANT_CONFIG", JsonParser.parseString("{\"isEmailBasedLogin\":true}"));
        SignInActivity signIn = next(startApp(), SignInActivity.class);
        assertFalse(signIn.findViewById(R.id.tilMobile).isShown());

        ((EditText) signIn.findViewById(R.id.etEmail)).setText("asha@example.com");
        signIn.findViewById(R.id.btnLogin).performClick();
        OTPActivity otp = next(signIn, OTPActivity.class);

        assertTrue(((TextView) otp.findViewById(R.id.tvOTPDesc)).getText().toString().endsWith("a***@e******.com"));
        waitFor(() -> api.store().lastOtp(ASHA) != null);
        enterCode(otp, api.store().lastOtp(ASHA));
        next(otp, MainDashboardActivity.class);
        assertEquals("asha@example.com", UserModel.getInstance().getEmail());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndResendAsksAgain() {
        OTPActivity otp = askForCode(next(startApp(), SignInActivity.class), "9876543210");
        String first = api.store().lastOtp(ASHA);

        // The test picks a code that is certain to differ from the one issued.
        enterCode(otp, first.equals("1111") ? "2222" : "1111");
        waitFor(() -> visibleTexts(otp).contains("Invalid OTP"));
        assertEquals("", ((EditText) otp.findViewById(R.id.etOne)).getText().toString());
        assertFalse(prefs().getBoolean("islogin", false));

        // Resend starts disabled. After 66 idle seconds it is enabled and the digit boxes are
        // disabled until a new code is requested.
        assertFalse(otp.findViewById(R.id.tvResendCode).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
        assertTrue(otp.findViewById(R.id.tvResendCode).isEnabled());
        assertFalse(otp.findViewById(R.id.etOne).isEnabled());
        otp.findViewById(R.id.tvResendCode).performClick();
        // Two signinotp requests means the first request plus the resend; lastOtp then returns the
        // resent code.
        waitFor(() -> api.store().requests().stream().filter(r -> r.contains("type=signinotp")).count() == 2);
        assertTrue(otp.findViewById(R.id.etOne).isEnabled());

        enterCode(otp, api.store().lastOtp(ASHA));
        next(otp, MainDashboardActivity.class);
        assertTrue(prefs().getBoolean("islogin", false));
    }

    @Test
    public void theCodeIsReadFromPlayServicesSmsOnly() {
        OTPActivity otp = askForCode(next(startApp(), SignInActivity.class), "9876543210");
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is " + api.store().lastOtp(ASHA));

        // Before the app holds SmsRetriever.SEND_PERMISSION, the broadcast starts nothing; once
        // the permission is granted, the same broadcast signs in using the code taken from the
        // message text.
        app().sendBroadcast(sms);
        settle();
        assertNull(shadowOf(otp).getNextStartedActivity());

        shadowOf(app()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        app().sendBroadcast(sms);
        next(otp, MainDashboardActivity.class);
    }

    @Test
    public void anAnswerWithoutTheUserShowsAMessage() {
        SignInActivity signIn = next(startApp(), SignInActivity.class);
        // A login forced to a plain 200 gives an answer without the user; the parsing-error alert
        // is shown and sign-in stays open.
        api.store().forceStatus("/api/users/login", 200);
        ((EditText) signIn.findViewById(R.id.etMobile)).setText("9876543210");
        signIn.findViewById(R.id.btnLogin).performClick();

        waitFor(() -> visibleTexts(signIn).contains(signIn.getString(R.string.alert_parsing_error)));
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void aShopColourThatDoesNotParseGivesWayToTheAppsOwn() {
        // The shop's three-digit colour is not applied; the focused hint colour falls back to the
        // app's own colorTitleText resource.
        api.store().setColor("colorTitleText", "#FFF");
        SignInActivity signIn = next(startApp(), SignInActivity.class);
        int[] focused = {android.R.attr.state_focused};
        assertEquals(signIn.getColor(R.color.colorTitleText),
                ((TextInputLayout) signIn.findViewById(R.id.tilMobile)).getHintTextColor().getColorForState(focused, 0));
    }
}
