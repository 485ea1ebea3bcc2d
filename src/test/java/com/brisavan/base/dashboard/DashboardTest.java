/*
 * Robolectric tests of the main dashboard for a signed-in user: the tabs, title and badges, the
 * screen each drawer row opens, and the drawer extras of today's rates, the brochure download,
 * refer and rate. The package-visible static helpers find the shown tab, read the last started
 * activity and step the drawer's slide while a wait condition is checked.
 */
package com.brisavan.base.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.aboutus.AboutUsActivity;
import com.brisavan.base.contactus.ContactUsActivity;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.dashboard.main.category.CategoryFragment;
import com.brisavan.base.dashboard.main.home.view.HomeFragment;
import com.brisavan.base.dashboard.main.profile.ProfileFragment;
import com.brisavan.base.feedback.FeedbackActivity;
import com.brisavan.base.notification.NotificationActivity;
import com.brisavan.base.orders.OrderListingActivity;
import com.brisavan.base.privacypolicy.PrivacyPolicyActivity;
import com.brisavan.base.profile.ProfileActivity;
import com.brisavan.base.requestproduct.RequestProductActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class DashboardTest extends AppTest {
    static final String ASHA = "9876543210";

    /**
     * The first visible fragment in the fragment manager's order, or null if none is visible.
     */
    static Fragment shownTab(MainDashboardActivity dashboard) {
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The class of the activity the screen asked for last. */
    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Moves the drawer's slide on, as each drawn frame does on a device. */
    static boolean slid(DrawerLayout drawer) {
        // Returns true so it can lead an && in a wait condition, stepping the drawer each time the
        // condition is checked.
        drawer.computeScroll();
        return true;
    }

    @Test
    public void tabsDrawerAndBadgesOfASignedInUser() {
        MainDashboardActivity dashboard = signInWithCart(ASHA, "Silk Saree");
        assertTrue(shownTab(dashboard) instanceof HomeFragment);
        assertEquals("Brisavan", ((TextView) dashboard.findViewById(R.id.tvTitle)).getText().toString());

        // The notification counter shows once its count arrives; with one notification and one
        // cart line, both badges read 1.
        waitFor(() -> ((TextView) dashboard.findViewById(R.id.tvNotificationCounter)).isShown());
        assertEquals("1", ((TextView) dashboard.findViewById(R.id.tvNotificationCounter)).getText().toString());
        assertEquals("1", ((TextView) dashboard.findViewById(R.id.tvNotificationCnt)).getText().toString());
        assertTrue(dashboard.findViewById(R.id.tvCartCounter).isShown());
        assertEquals("1", ((TextView) dashboard.findViewById(R.id.tvCartCounter)).getText().toString());

        dashboard.findViewById(R.id.menu_categories).performClick();
        waitFor(() -> visibleTexts(dashboard).containsAll(Arrays.asList("Clothing", "Electronics", "Home & Kitchen")));
        assertTrue(shownTab(dashboard) instanceof CategoryFragment);
        dashboard.findViewById(R.id.menu_profile).performClick();
        waitFor(() -> shownTab(dashboard) instanceof ProfileFragment && visibleTexts(dashboard).contains("Asha Verma"));
        dashboard.findViewById(R.id.menu_home).performClick();
        waitFor(() -> shownTab(dashboard) instanceof HomeFragment && visibleTexts(dashboard).contains("Recently added"));

        DrawerLayout drawer = dashboard.findViewById(R.id.drawerLayout);
        // Each drawer row paired with the activity it should start.
        Object[][] rows = {
                {R.id.llOrder, OrderListingActivity.class}, {R.id.llRequestProduct, RequestProductActivity.class},
                {R.id.llNotification, NotificationActivity.class}, {R.id.llContactUs, ContactUsActivity.class},
                {R.id.llAboutUs, AboutUsActivity.class}, {R.id.llFeedback, FeedbackActivity.class},
                {R.id.llPrivacyPolicy, PrivacyPolicyActivity.class}, {R.id.rlHeaderProfile, ProfileActivity.class}};
        for (Object[] row : rows) {
            // ivBack opens the drawer; each row must be shown in the open drawer, and the drawer
            // must be fully closed before the started activity is read.
            dashboard.findViewById(R.id.ivBack).performClick();
            waitFor(() -> slid(drawer) && drawer.isDrawerOpen(GravityCompat.START));
            View item = dashboard.findViewById((Integer) row[0]);
            assertTrue(item.isShown());
            item.performClick();
            waitFor(() -> slid(drawer) && !drawer.isDrawerVisible(GravityCompat.START));
            assertEquals(((Class<?>) row[1]).getName(), started(dashboard));
        }
        // The toolbar's second icon opens notifications.
        dashboard.findViewById(R.id.ivSecond).performClick();
        assertEquals(NotificationActivity.class.getName(), started(dashboard));
    }

    @Test
    public void drawerExtrasTodaysRatesBrochuresReferAndRate() {
        // This setting makes the gold price icon open today's rates.
        api.store().setSetting("Catalogue_Jewellary", true);
        MainDashboardActivity dashboard = signIn(ASHA);

        dashboard.findViewById(R.id.ivGoldPrice).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        // The rates sheet fills once its data arrives: 22K gold at ₹ 5,650.00 and silver at ₹
        // 74.00 per gram.
        waitFor(() -> visibleTexts(sheet).containsAll(Arrays.asList("Today's rate", "Gold 22K (1 g)", "₹ 5,650.00", "Silver (1 g)", "₹ 74.00")));
        sheet.findViewById(R.id.ivClose).performClick();

        dashboard.findViewById(R.id.llDownloadBrochure).performClick();
        DownloadManager downloads = (DownloadManager) dashboard.getSystemService(Context.DOWNLOAD_SERVICE);
        // One download is queued; the test has no handle on its id, so ids are scanned up from 0
        // to the first that has a request.
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        long id = 0;
        while (shadowOf(downloads).getRequest(id) == null) {
            id++;
        }
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals(api.origin() + "/api/containers/productmedia-963695/download/catalogue.pdf", shadowOf(request).getUri().toString());
        assertEquals("Product catalogue Download", shadowOf(request).getTitle().toString());
        // Sends the completion broadcast for that id, as the download manager would, so the
        // dashboard shows its completion message.
        dashboard.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        waitFor(() -> visibleTexts(dashboard).contains("Product catalogue download completed"));

        dashboard.findViewById(R.id.llReferFriend).performClick();
        // Refer a friend shares a text carrying the app's store link.
        Intent refer = ProductDetailTest.shared(dashboard);
        assertEquals("Please check this App Brisavan.\nhttps://play.google.com/store/apps/details?id=YOUR_APP_ID\n", refer.getStringExtra(Intent.EXTRA_TEXT));
        dashboard.findViewById(R.id.llRateApp).performClick();
        // Rate the app opens the same store link with ACTION_VIEW.
        Intent rate = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=YOUR_APP_ID", rate.getDataString());
    }
}
