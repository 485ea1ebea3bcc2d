/*
 * Starts the app from the splash screen under different server settings and incoming links, and
 * checks where it leads. The outcomes covered are sign-in with sign-up shown or hidden, the splash
 * staying put when the server is stopped, and a product or the dashboard for a signed-in user who
 * opens a link. Settings the splash fetched are read back from prefs to prove that they were
 * saved.
 */
package com.brisavan.base.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.dashboard.product_detail.view.PFProductDetailsActivity;
import com.brisavan.base.login.signin.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {

    @Test
    public void freshInstallOpensSignInWithTheServersSettings() {
        Activity signIn = next(startApp(), SignInActivity.class);

        assertEquals(View.VISIBLE, signIn.findViewById(R.id.llSignUp).getVisibility());
        // Each read uses the default opposite to the expected value, so a key that was never saved
        // fails the check.
        assertTrue(prefs().getBoolean("isSignUpVisible", false));
        assertEquals("₹", prefs().getString("currency_symbol", ""));
        assertTrue(prefs().getBoolean("shipping_charge_enabled", false));
        // the UI strings came from the stand-in's languages endpoint
        assertTrue(prefs().getString("key_saved_message_list", "").contains("\"en\""));
    }

    @Test
    public void signUpIsHiddenWhenTheServerAllowsNoRegistration() {
        // With both ALLOW and ADMINAPPROVE false, the sign-up link must be GONE.
        api.store().setSetting("ALLOW", false);
        api.store().setSetting("ADMINAPPROVE", false);

        Activity signIn = next(startApp(), SignInActivity.class);

        assertEquals(View.GONE, signIn.findViewById(R.id.llSignUp).getVisibility());
    }

    @Test
    public void signUpTurnedOffOnTheServerIsNoLongerOffered() {
        // A first start stores isSignUpVisible as true. A second start after the setting change
        // must overwrite it, read with a default of true so that only a stored false passes.
        next(startApp(), SignInActivity.class);
        assertTrue(prefs().getBoolean("isSignUpVisible", false));
        api.store().setSetting("ALLOW", false);
        api.store().setSetting("ADMINAPPROVE", false);

        next(startApp(), SignInActivity.class);
        assertFalse(prefs().getBoolean("isSignUpVisible", true));
    }

    @Test
    public void serverDownKeepsTheSplashWithItsMessage() {
        // Stopped before the start, so every request the splash makes fails.
        api.stop();
        Activity splash = startApp();
        String message = splash.getString(R.string.alert_ws_server_not_available);

        waitFor(() -> visibleTexts(splash).contains(message));

        // The splash starts no activity and stays open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aShopLinkOpensTheSplashWhichOpensItsProductWhenSignedIn() {
        signIn("9876543210");
        String saree = "d0000000-0000-4000-8000-000000000002";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/aryaretail/p/" + saree))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolves the link through the package manager, which proves the manifest routes product
        // links to SplashActivity.
        ResolveInfo handler = app().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);

        // Puts the resolved component on the intent, then builds the splash with it as the launch
        // intent.
        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        PFProductDetailsActivity product = next(splash, PFProductDetailsActivity.class);
        // The id at the end of the link's path reaches the product screen as its productID extra.
        assertEquals(saree, product.getIntent().getStringExtra("productID"));
    }

    @Test
    public void theShopsBareAddressOpensTheDashboardWhenSignedIn() {
        signIn("9876543210");
        // A link with no path leads to the dashboard instead of a product.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        next(splash, MainDashboardActivity.class);
    }
}
