/*
 * Connects one MainDashboardActivity to its inflated layout. The constructor looks up each id
 * under the source view and assigns the typed view to the matching field of target. unbind sets
 * the same fields back to null and drops its own reference to target. The two methods list the
 * same fields, so a field added to one belongs in the other as well. After unbind the activity's
 * view fields are null and must not be read.
 */
package com.brisavan.base.dashboard.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.brisavan.base.R;
import com.brisavan.base.utils.TextViewRalewayMedium;
import com.brisavan.base.utils.TextViewRalewayRegular;
import com.brisavan.base.utils.TextViewRalewaySemibold;

/**
 * Binds the dashboard's views (drawer, header, bottom navigation and container) into the fields
 * of one MainDashboardActivity, and clears them again on unbind.
 */
public class MainDashboardActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; unbind uses a null value here to detect that
     * it already ran.
     */
    private MainDashboardActivity target;

    /**
     * Each lookup throws an exception naming the field if the layout lacks that id or the type
     * differs. The layout must therefore contain every view listed here.
     */
    public MainDashboardActivity_ViewBinding(MainDashboardActivity target, View source) {
        // The lookups below write straight into target's fields from another class in the package,
        // so those fields cannot be private.
        this.target = target;
        // The lookups run in field order. The first missing id or wrong type stops the
        // constructor, and the fields assigned before it keep their views.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigation'", BottomNavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        // Every lookup searches under the one source view, including the drawer's menu rows such
        // as llOrder and llLogout. Those rows must already be in the hierarchy below source when
        // binding runs.
        target.navView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navView'", NavigationView.class);
        target.ivSecond = Utils.findRequiredViewAsType(source, R.id.ivSecond, "field 'ivSecond'", AppCompatImageView.class);
        // The field and id names differ: ivCart takes the header view whose id is ivThird.
        target.ivCart = Utils.findRequiredViewAsType(source, R.id.ivThird, "field 'ivCart'", AppCompatImageView.class);
        target.ivGoldPrice = Utils.findRequiredViewAsType(source, R.id.ivGoldPrice, "field 'ivGoldPrice'", AppCompatImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", AppCompatImageView.class);
        target.ivFirst = Utils.findRequiredViewAsType(source, R.id.ivFirst, "field 'ivFirst'", AppCompatImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        // tvTitle and most other text fields are bound as the Raleway TextView subclasses. If a
        // view's class changes in the layout, the class named here must change too, or the type
        // check fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextViewRalewaySemibold.class);
        target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
        // rlHeaderProfile is checked as a LinearLayout, so the layout view with this id must be a
        // LinearLayout or a subclass of it.
        target.rlHeaderProfile = Utils.findRequiredViewAsType(source, R.id.rlHeaderProfile, "field 'rlHeaderProfile'", LinearLayout.class);
        target.tvMenuIsInquiry = Utils.findRequiredViewAsType(source, R.id.tvMenuIsInquiry, "field 'tvMenuIsInquiry'", TextViewRalewaySemibold.class);
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
        target.llRequestProduct = Utils.findRequiredViewAsType(source, R.id.llRequestProduct, "field 'llRequestProduct'", LinearLayout.class);
        target.llContactUs = Utils.findRequiredViewAsType(source, R.id.llContactUs, "field 'llContactUs'", LinearLayout.class);
        target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.llAboutUs, "field 'llAboutUs'", LinearLayout.class);
        target.llPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.llPrivacyPolicy, "field 'llPrivacyPolicy'", LinearLayout.class);
        target.llLogout = Utils.findRequiredViewAsType(source, R.id.llLogout, "field 'llLogout'", LinearLayout.class);
        target.llDownloadBrochure = Utils.findRequiredViewAsType(source, R.id.llDownloadBrochure, "field 'llDownloadBrochure'", LinearLayout.class);
        target.llFeedback = Utils.findRequiredViewAsType(source, R.id.llFeedback, "field 'llFeedback'", LinearLayout.class);
        target.llProfile = Utils.findRequiredViewAsType(source, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
        target.llReferFriend = Utils.findRequiredViewAsType(source, R.id.llReferFriend, "field 'llReferFriend'", LinearLayout.class);
        target.llRateApp = Utils.findRequiredViewAsType(source, R.id.llRateApp, "field 'llRateApp'", LinearLayout.class);
        target.ivBizonApp = Utils.findRequiredViewAsType(source, R.id.ivBizonApp, "field 'ivBizonApp'", AppCompatImageView.class);
        // tvreferfriend, tvrateApp and tvMenuFeedback are checked only as AppCompatTextView, so
        // any AppCompatTextView subclass in the layout passes for these three.
        target.tvreferfriend = Utils.findRequiredViewAsType(source, R.id.tvreferfriend, "field 'tvreferfriend'", AppCompatTextView.class);
        target.tvrateApp = Utils.findRequiredViewAsType(source, R.id.tvrateApp, "field 'tvrateApp'", AppCompatTextView.class);
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
        target.tvNotificationCnt = Utils.findRequiredViewAsType(source, R.id.tvNotificationCnt, "field 'tvNotificationCnt'", TextViewRalewaySemibold.class);
        // The two counters use the Medium Raleway class, unlike the Semibold tvNotificationCnt
        // above, and the layout must match each class.
        target.tvNotificationCounter = Utils.findRequiredViewAsType(source, R.id.tvNotificationCounter, "field 'tvNotificationCounter'", TextViewRalewayMedium.class);
        target.tvCartCounter = Utils.findRequiredViewAsType(source, R.id.tvCartCounter, "field 'tvCartCounter'", TextViewRalewayMedium.class);
        target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextViewRalewayRegular.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextViewRalewaySemibold.class);
        // The profile image must be a CircleImageView from the hdodenhof library in the layout, or
        // this lookup fails.
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextViewRalewaySemibold.class);
        target.llNotification = Utils.findRequiredViewAsType(source, R.id.llNotification, "field 'llNotification'", LinearLayout.class);
        target.tvlblNotification = Utils.findRequiredViewAsType(source, R.id.tvlblNotification, "field 'tvlblNotification'", TextViewRalewaySemibold.class);
        target.tvMenuRequestProduct = Utils.findRequiredViewAsType(source, R.id.tvMenuRequestProduct, "field 'tvMenuRequestProduct'", TextViewRalewaySemibold.class);
        target.tvMenuContactUs = Utils.findRequiredViewAsType(source, R.id.tvMenuContactUs, "field 'tvMenuContactUs'", TextViewRalewaySemibold.class);
        target.tvMenuAboutUs = Utils.findRequiredViewAsType(source, R.id.tvMenuAboutUs, "field 'tvMenuAboutUs'", TextViewRalewaySemibold.class);
        target.tvMenuLogout = Utils.findRequiredViewAsType(source, R.id.tvMenuLogout, "field 'tvMenuLogout'", TextViewRalewaySemibold.class);
        target.tvMenuPrivacy = Utils.findRequiredViewAsType(source, R.id.tvMenuPrivacy, "field 'tvMenuPrivacy'", TextViewRalewaySemibold.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextViewRalewaySemibold.class);
        target.tvMenuFeedback = Utils.findRequiredViewAsType(source, R.id.tvMenuFeedback, "field 'tvMenuFeedback'", AppCompatTextView.class);
        target.tvMenuDownloadBrochure = Utils.findRequiredViewAsType(source, R.id.tvMenuDownloadBrochure, "field 'tvMenuDownloadBrochure'", TextViewRalewaySemibold.class);
    }

    @Override
    public void unbind() {
        // Read into a local first, so the check and the field clearing below keep one reference
        // after this.target is nulled.
        MainDashboardActivity target = this.target;
        // A second unbind on the same binding throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields are reset, so from here on this binding no longer refers
        // to the activity.
        this.target = null;

        // Each view field set in the constructor is reset here, leaving the activity with no views
        // from its old hierarchy. Code that reads these fields after unbind gets null.
        target.container = null;
        target.bottomNavigation = null;
        target.drawerLayout = null;
        target.navView = null;
        target.ivSecond = null;
        target.ivCart = null;
        target.ivGoldPrice = null;
        target.ivShare = null;
        target.ivFirst = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.llHeaderMain = null;
        target.rlHeaderProfile = null;
        target.tvMenuIsInquiry = null;
        target.llOrder = null;
        target.llRequestProduct = null;
        target.llContactUs = null;
        target.llAboutUs = null;
        target.llPrivacyPolicy = null;
        target.llLogout = null;
        target.llDownloadBrochure = null;
        target.llFeedback = null;
        target.llProfile = null;
        target.llReferFriend = null;
        target.llRateApp = null;
        target.ivBizonApp = null;
        target.tvreferfriend = null;
        target.tvrateApp = null;
        target.llMenu = null;
        target.tvNotificationCnt = null;
        target.tvNotificationCounter = null;
        target.tvCartCounter = null;
        target.tvMobileNumber = null;
        target.tvUserName = null;
        target.profile_image = null;
        target.tvVersion = null;
        target.llNotification = null;
        target.tvlblNotification = null;
        target.tvMenuRequestProduct = null;
        target.tvMenuContactUs = null;
        target.tvMenuAboutUs = null;
        target.tvMenuLogout = null;
        target.tvMenuPrivacy = null;
        target.tvPrivacyPolicy = null;
        target.tvMenuFeedback = null;
        target.tvMenuDownloadBrochure = null;
    }
}
