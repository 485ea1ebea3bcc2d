/*
 * Checks that the dashboard's About us and Privacy policy entries open their screens and that each
 * screen shows its title. It also checks that the page each screen's WebView was pointed at,
 * fetched again from the test API, holds the expected text.
 */
package com.brisavan.base.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.privacypolicy.PrivacyPolicyActivity;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AboutUsTest extends AppTest {

    /** The page the screen's WebView was asked to load, as the shop's site (the stand-in) serves it. */
    private String page(Activity screen, int webView) throws IOException {
        // The shadow WebView only records the URL it was asked to load, so the page is fetched by
        // hand. Only the path of that URL is kept and joined to api.origin(), so the request
        // reaches the test API whatever host the app used.
        String url = shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(api.origin() + Uri.parse(url).getPath()).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aboutUsAndPrivacyPolicyOpenTheShopsPagesInWebViews() throws IOException {
        MainDashboardActivity dashboard = signIn("9876543210");
        dashboard.findViewById(R.id.llAboutUs).performClick();
        AboutUsActivity about = next(dashboard, AboutUsActivity.class);
        assertTrue(visibleTexts(about).contains("About us"));
        assertTrue(page(about, R.id.wvAbout).contains("Sample Street Stores"));

        // The About screen is left open: next consumes the next started activity, so the
        // dashboard's second launch is picked up on its own.
        dashboard.findViewById(R.id.llPrivacyPolicy).performClick();
        PrivacyPolicyActivity privacy = next(dashboard, PrivacyPolicyActivity.class);
        assertTrue(visibleTexts(privacy).contains("Privacy policy"));
        assertTrue(page(privacy, R.id.wvPrivacyPolicy).contains("<h1>Privacy policy</h1>"));
    }
}
