/*
 * Checks the language picker from both of its entry points, the first run after the splash screen
 * and the profile tab. For each choice it checks what is left behind: the stored selected_language
 * index, the locale from LocaleUtils, MyApplication.selectedLangage, and the text of the next
 * screen. Both tests first turn on isMultiLanguageSupport in the fake store's config. choose
 * follows the activity recreation that a tap triggers. nextIntent captures the next Intent an
 * activity starts, using its Robolectric shadow.
 */
package com.brisavan.base.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.component.LocaleUtils;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.dashboard.product_detail.view.PFProductDetailsActivity;
import com.brisavan.base.login.otp.OTPActivity;
import com.brisavan.base.login.signin.SignInActivity;
import com.brisavan.base.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageTest extends AppTest {

    /** Taps a language row; the screen recreates itself in that language and the new one is returned. */
    private static LanguageActivity choose(LanguageActivity language, int row) {
        language.findViewById(row).performClick();
        // The wait needs both conditions: the current activity must differ from the tapped
        // instance and must also be a LanguageActivity, so it passes only once the recreated
        // picker is current.
        waitFor(() -> MyApplication.getActivity() != language && MyApplication.getActivity() instanceof LanguageActivity);
        return (LanguageActivity) MyApplication.getActivity();
    }

    private static Intent nextIntent(Activity from) {
        // A one-element array lets the lambda keep the polled intent. Robolectric's
        // getNextStartedActivity removes the intent it returns, so the first non-null value has to
        // be stored when it is read.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void onTheFirstRunTheChoiceIsStoredAndSignInFollowsInThatLanguage() {
        api.store().setConfigFlag("isMultiLanguageSupport", 1);
        String link = "https://shop.example/aryaretail/p/d0000000-0000-4000-8000-000000000001";
        // The splash screen is started with a VIEW intent holding a product link, which must
        // survive both the picker and sign-in.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        LanguageActivity language = next(splash, LanguageActivity.class);
        // On the first run the close control is gone, so a language has to be chosen.
        assertEquals(View.GONE, language.findViewById(R.id.llClose).getVisibility());

        LanguageActivity arabic = choose(language, R.id.llArabic);
        // A different instance shows that choosing a language recreated the screen.
        assertNotSame(language, arabic);
        assertEquals(View.VISIBLE, arabic.findViewById(R.id.ivArabicSelect).getVisibility());
        // The recreated screen's Next button already reads in Arabic.
        assertEquals("التالي", ((TextView) arabic.findViewById(R.id.btnNext)).getText().toString());
        arabic.findViewById(R.id.btnNext).performClick();
        SignInActivity signIn = next(arabic, SignInActivity.class);

        // Arabic is stored as index 2, alongside locale "ar" and selectedLangage 2; Hindi is
        // stored as index 4 in the next test.
        assertEquals(2, prefs().getInt("selected_language", 0));
        assertTrue(prefs().getBoolean("isFirstTimeLanguage", false));
        assertEquals("ar", LocaleUtils.getLocale(app()));
        assertEquals(2, MyApplication.selectedLangage);
        assertEquals("دخول", ((TextView) signIn.findViewById(R.id.btnLogin)).getText().toString());

        // the link that opened the app is kept through the picker and opened once signed in
        OTPActivity otp = askForCode(signIn, "9876543210");
        enterCode(otp, api.store().lastOtp("a5e40000-0000-4000-8000-000000000001"));
        Intent opened = nextIntent(otp);
        // The kept link opens the product details screen, with the last path segment of the link
        // passed as productID.
        assertEquals(PFProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("d0000000-0000-4000-8000-000000000001", opened.getStringExtra("productID"));
    }

    @Test
    public void fromTheProfileTabTheChoiceIsStoredAndTheScreenCloses() {
        api.store().setConfigFlag("isMultiLanguageSupport", 1);
        // Marking the first-run choice as made keeps the picker out of the sign-in path, so here
        // it is reached only from the profile tab.
        prefs().setBoolean("isFirstTimeLanguage", true);
        MainDashboardActivity dashboard = signIn("9876543210");
        dashboard.findViewById(R.id.menu_profile).performClick();
        // The profile row may not exist until the tab's layout is attached, hence the null check
        // before isShown.
        waitFor(() -> dashboard.findViewById(R.id.llChooseLanguage) != null && dashboard.findViewById(R.id.llChooseLanguage).isShown());
        dashboard.findViewById(R.id.llChooseLanguage).performClick();
        LanguageActivity language = next(dashboard, LanguageActivity.class);
        // When the picker is opened from the profile, the close control is visible.
        assertEquals(View.VISIBLE, language.findViewById(R.id.llClose).getVisibility());

        LanguageActivity hindi = choose(language, R.id.llHindi);
        assertEquals(View.VISIBLE, hindi.findViewById(R.id.ivHindiSelect).getVisibility());
        hindi.findViewById(R.id.btnNext).performClick();

        // From the profile, Next finishes the picker instead of opening sign-in.
        assertTrue(hindi.isFinishing());
        assertEquals(4, prefs().getInt("selected_language", 0));
        assertEquals("hi", LocaleUtils.getLocale(app()));
        assertEquals(4, MyApplication.selectedLangage);
        assertTrue(LocaleUtils.isLocaleChangedDashboard);
        // Both flags are static, so the test resets them itself to keep them from reaching later
        // tests.
        LocaleUtils.isLocaleChanged = LocaleUtils.isLocaleChangedDashboard = false;
    }
}
