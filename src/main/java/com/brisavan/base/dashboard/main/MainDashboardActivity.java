/*
 * Hosts the main dashboard: a bottom-navigation area whose fragments FragNavController manages
 * from three roots (home, categories, profile), a toolbar with notification, cart and gold-price
 * icons, and a navigation drawer whose rows open other screens. Colors and labels are applied once
 * in onCreate. The cart icon's visibility is recomputed from the user's role, stored customer id
 * and guest mode on create, restart, resume and new intent. DashboardPresenter and LogoutPresenter
 * call back into the DashboardView and LogoutView methods here: the counter request fills static
 * counters in Constant and then asks for user details, the brochure request feeds DownloadManager,
 * and logout either restarts in guest mode or goes to sign-in. A BroadcastReceiver, registered
 * only between onResume and onPause, reports completed brochure downloads that this activity
 * enqueued.
 */
package com.brisavan.base.dashboard.main;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ncapdevi.fragnav.FragNavController;
import com.sharing.composer.ShareComposer;
import com.sharing.composer.TextMimeType;
import com.brisavan.base.R;
import com.brisavan.base.aboutus.AboutUsActivity;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.SubCategoryBean;
import com.brisavan.base.bean.TodayPriceBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.cart.CartListingActivity;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.component.LocaleUtils;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.contactus.ContactUsActivity;
import com.brisavan.base.dashboard.DashboardPresenter;
import com.brisavan.base.dashboard.DashboardPresenterImpl;
import com.brisavan.base.dashboard.DashboardView;
import com.brisavan.base.dashboard.main.category.CategoryFragment;
import com.brisavan.base.dashboard.main.home.view.HomeFragment;
import com.brisavan.base.dashboard.main.profile.ProfileFragment;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;
import com.brisavan.base.feedback.FeedbackActivity;
import com.brisavan.base.login.signin.SignInActivity;
import com.brisavan.base.logout.LogoutPresenter;
import com.brisavan.base.logout.LogoutPresenterImpl;
import com.brisavan.base.logout.LogoutView;
import com.brisavan.base.notification.NotificationActivity;
import com.brisavan.base.orders.OrderListingActivity;
import com.brisavan.base.privacypolicy.PrivacyPolicyActivity;
import com.brisavan.base.profile.ProfileActivity;
import com.brisavan.base.requestproduct.RequestProductActivity;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.Resource;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.TextViewRalewayMedium;
import com.brisavan.base.utils.TextViewRalewayRegular;
import com.brisavan.base.utils.TextViewRalewaySemibold;
import com.brisavan.base.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

/**
 * Implements View.OnClickListener so one onClick switch serves every toolbar icon and drawer row.
 * It implements RootFragmentListener to supply the root fragments, and DashboardView and
 * LogoutView to receive presenter results.
 */
public class MainDashboardActivity extends BaseActivity implements View.OnClickListener,
        FragNavController.RootFragmentListener, DashboardView, LogoutView {

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.bottomNavigation)
    BottomNavigationView bottomNavigation;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navView)
    NavigationView navView;

    @BindView(R.id.ivSecond)
    AppCompatImageView ivSecond;
    /**
     * Bound to the ivThird view, so onClick matches this cart icon through R.id.ivThird rather
     * than a cart-named id.
     */
    @BindView(R.id.ivThird)
    AppCompatImageView ivCart;

    @BindView(R.id.ivGoldPrice)
    AppCompatImageView ivGoldPrice;

    @BindView(R.id.ivShare)
    AppCompatImageView ivShare;

    @BindView(R.id.ivFirst)
    AppCompatImageView ivFirst;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;

    @BindView(R.id.tvTitle)
    TextViewRalewaySemibold tvTitle;

    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.rlHeaderProfile)
    LinearLayout rlHeaderProfile;

    @BindView(R.id.tvMenuIsInquiry)
    TextViewRalewaySemibold tvMenuIsInquiry;
    @BindView(R.id.llOrder)
    LinearLayout llOrder;
    @BindView(R.id.llRequestProduct)
    LinearLayout llRequestProduct;
    @BindView(R.id.llContactUs)
    LinearLayout llContactUs;
    @BindView(R.id.llAboutUs)
    LinearLayout llAboutUs;
    @BindView(R.id.llPrivacyPolicy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.llLogout)
    LinearLayout llLogout;
    @BindView(R.id.llDownloadBrochure)
    LinearLayout llDownloadBrochure;
    @BindView(R.id.llFeedback)
    LinearLayout llFeedback;
    @BindView(R.id.llProfile)
    LinearLayout llProfile;
    @BindView(R.id.llReferFriend)
    LinearLayout llReferFriend;
    @BindView(R.id.llRateApp)
    LinearLayout llRateApp;

    @BindView(R.id.ivBizonApp)
    AppCompatImageView ivBizonApp;

    @BindView(R.id.tvreferfriend)
    AppCompatTextView tvreferfriend;

    @BindView(R.id.tvrateApp)
    AppCompatTextView tvrateApp;

    @BindView(R.id.llMenu)
    LinearLayout llMenu;

    /**
     * tvNotificationCnt and tvNotificationCounter always show the same unread count;
     * setNotificationCounter updates and hides them together.
     */
    @BindView(R.id.tvNotificationCnt)
    TextViewRalewaySemibold tvNotificationCnt;
    @BindView(R.id.tvNotificationCounter)
    TextViewRalewayMedium tvNotificationCounter;
    /**
     * Cart badge, driven only by Constant.CART_COUNTER through setCartCounter.
     */
    @BindView(R.id.tvCartCounter)
    TextViewRalewayMedium tvCartCounter;

    @BindView(R.id.tvMobileNumber)
    TextViewRalewayRegular tvMobileNumber;
    @BindView(R.id.tvUserName)
    TextViewRalewaySemibold tvUserName;

    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.tvVersion)
    TextViewRalewaySemibold tvVersion;

    @BindView(R.id.llNotification)
    LinearLayout llNotification;
    @BindView(R.id.tvlblNotification)
    TextViewRalewaySemibold tvlblNotification;

    @BindView(R.id.tvMenuRequestProduct)
    TextViewRalewaySemibold tvMenuRequestProduct;

    @BindView(R.id.tvMenuContactUs)
    TextViewRalewaySemibold tvMenuContactUs;

    @BindView(R.id.tvMenuAboutUs)
    TextViewRalewaySemibold tvMenuAboutUs;

    @BindView(R.id.tvMenuLogout)
    TextViewRalewaySemibold tvMenuLogout;

    @BindView(R.id.tvMenuPrivacy)
    TextViewRalewaySemibold tvMenuPrivacy;

    @BindView(R.id.tvPrivacyPolicy)
    TextViewRalewaySemibold tvPrivacyPolicy;

    @BindView(R.id.tvMenuFeedback)
    AppCompatTextView tvMenuFeedback;

    @BindView(R.id.tvMenuDownloadBrochure)
    TextViewRalewaySemibold tvMenuDownloadBrochure;

    /**
     * Created in initNavigationDrawer; showLogoutDialog dereferences it, so the drawer must be
     * initialised before a logout can be confirmed.
     */
    private LogoutPresenter presenter;
    private final long DELAY=800;
    private static final String TAG = MainDashboardActivity.class.getSimpleName();

    /*
     * Three root fragments in dashboard: Home, Categories and Profile.
     */
    private final int numberOfRootFragments = 3;
    /**
     * Owns the fragment stacks inside R.id.container; built in initViews and saved in
     * onSaveInstanceState.
     */
    private FragNavController fragNavController;
    /**
     * Created in onCreate before initViews, because initViews calls getNotificationCounter through
     * it.
     */
    private DashboardPresenter dashboardPresenter;

    public interface clickListener {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);
        // Binding must come after setContentView and before any use of the @BindView fields, which
        // stay null until bound.
        ButterKnife.bind(this);
        dashboardPresenter = new DashboardPresenterImpl(this);
        MyApplication.getInstance().checkApiVersion();

        // Coloring runs before initViews, so the views are themed before the first fragment and
        // the drawer are set up.
        setDesignViewsAndColor();

        initViews(savedInstanceState);


        /*Intro popup is shown once, only when it is enabled in the config.*/
        if(Config.getInstance().isIntroPopOpen()&&MyApplication.isIntroPopOpen){
            // The flag lives in MyApplication and is cleared before the dialog opens, so a
            // recreated dashboard in the same process does not show the popup again.
            MyApplication.isIntroPopOpen=false;
            CustomDialog.getInstance().showIntroDialog(MainDashboardActivity.this,
                    () -> {
                    });
        }

    }


    /**
     * Applies ColorConfig colors to the header, drawer labels, icons and bottom navigation, and
     * sets drawer labels through StringUtils.getAppKeyValue. It reads only config singletons, so
     * the views must already be bound.
     */
    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        rlHeaderProfile.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvMenuIsInquiry.setTextColor(ColorConfig.getInstance().getDrawerMenuTitleColor());
        tvMenuRequestProduct.setTextColor(ColorConfig.getInstance().getDrawerMenuTitleColor());
        tvlblNotification.setTextColor(ColorConfig.getInstance().getDrawerMenuTitleColor());
        tvMenuContactUs.setTextColor(ColorConfig.getInstance().getDrawerMenuTitleColor());
        tvMenuAboutUs.setTextColor(ColorConfig.getInstance().getDrawerMenuTitleColor());
        tvMenuDownloadBrochure.setTextColor(ColorConfig.getInstance().getDrawerMenuTitleColor());
        tvMenuLogout.setTextColor(ColorConfig.getInstance().getDrawerMenuTitleColor());
        tvreferfriend.setTextColor(ColorConfig.getInstance().getDrawerMenuTitleColor());
        tvrateApp.setTextColor(ColorConfig.getInstance().getDrawerMenuTitleColor());
        tvVersion.setTextColor(ColorConfig.getInstance().getDescriptionColor());
        tvPrivacyPolicy.setTextColor(ColorConfig.getInstance().getDescriptionColor());
        tvMenuFeedback.setTextColor(ColorConfig.getInstance().getDrawerMenuTitleColor());

        tvMenuIsInquiry.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.str_orders));
        tvMenuRequestProduct.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.str_request_product));
        tvlblNotification.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.str_notification));
        tvMenuContactUs.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.str_contact_us));
        tvMenuAboutUs.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.aboutUs));
        tvMenuDownloadBrochure.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.str_download_brochure));
        tvMenuLogout.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.str_logout));

        tvPrivacyPolicy.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.str_privacy_policy_));
        tvreferfriend.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.refer_a_friend));
        tvrateApp.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.rate_app));
        tvMenuFeedback.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.feedback));

        // Only these four toolbar icons are tinted; ivShare and ivFirst keep their layout colors.
        ColorComponents.setIconTint(ivSecond, ColorConfig.getInstance().getIconsColor());
        ColorComponents.setIconTint(ivGoldPrice, ColorConfig.getInstance().getIconsColor());
        ColorComponents.setIconTint(ivCart, ColorConfig.getInstance().getIconsColor());
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());

        tvUserName.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        tvMobileNumber.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());

        // The icons and the item text get the same two-color state list, built by ColorComponents
        // from the grey resource and the secondary config color.
        bottomNavigation.setItemIconTintList(ColorComponents.getBottomNavigationViewColorState(
                Resource.getColor(R.color.colorGrey), ColorConfig.getInstance().getSecondaryColor()));
        bottomNavigation.setItemTextColor(ColorComponents.getBottomNavigationViewColorState(
                Resource.getColor(R.color.colorGrey), ColorConfig.getInstance().getSecondaryColor()));
    }

    private void initViews(final Bundle savedInstanceState) {
        ivSecond.setVisibility(View.VISIBLE);
        ivSecond.setOnClickListener(this);
        // The gold-price icon appears only for jewellery catalogs; its click handler is attached
        // either way, but a hidden view gets no taps.
        if (Config.getInstance().isCatalogJewellery()) {
            ivGoldPrice.setVisibility(View.VISIBLE);
        } else {
            ivGoldPrice.setVisibility(View.GONE);
        }
        ivGoldPrice.setOnClickListener(this);
        fragNavController = new FragNavController(getSupportFragmentManager(), R.id.container);
        fragNavController.setRootFragmentListener(this);
        // Starts on root index 0, the home fragment, and passes savedInstanceState so the stacks
        // written by onSaveInstanceState can be restored.
        fragNavController.initialize(0, savedInstanceState);

        // Returning true lets BottomNavigationView mark the tapped item as selected.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            manageMenuClick(item.getItemId());
            return true;
        });

        // The cart shows for role id 2, for any other role that has a non-empty stored customer
        // user id, or in guest mode. For example, role 3 with an empty customer id hides the cart
        // unless guest mode is set.
        if (UserModel.getInstance() != null && UserModel.getInstance().getUserRoleId() != 2 &&
                PrefHelper.getCustomerUserId() != null && PrefHelper.getCustomerUserId().toString().length() > 0) {
            ivCart.setVisibility(View.VISIBLE);
        }else {
            ivCart.setVisibility(View.GONE);
        }
        if (UserModel.getInstance() != null && UserModel.getInstance().getUserRoleId() == 2) {
            ivCart.setVisibility(View.VISIBLE);
        }

        if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)){
            ivCart.setVisibility(View.VISIBLE);
        }

        // Starts the chain onSuccessOfNotificationCounter to setNotificationCounter and
        // setCartCounter to getUserDetails.
        getNotificationCounter();

        initNavigationDrawer();
    }

    /**
     * Clears the current stack before pushing, so every tab tap makes a fresh fragment instance
     * and drops that stack's back history. An unmatched id clears the stack and pushes nothing.
     */
    private void manageMenuClick(final int itemId) {
        clearStack();
        switch (itemId) {
            case R.id.menu_home:
                pushFragment(new HomeFragment());
                break;
            case R.id.menu_categories:
                pushFragment(new CategoryFragment());
                break;
            case R.id.menu_profile:
                pushFragment(new ProfileFragment());
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must follow super so FragNavController's stack state is stored with the activity state
        // that initViews later hands back to initialize.
        fragNavController.onSaveInstanceState(outState);
    }

    /**
     * Indices 0 to 2 match numberOfRootFragments; any other index falls back to a new HomeFragment
     * instead of returning null.
     */
    @Override
    public Fragment getRootFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new CategoryFragment();
            case 2:
                return ProfileFragment.newInstance();
        }
        return new HomeFragment();
    }

    /**
     * Public so fragments can push onto the current stack of this activity's controller.
     */
    public void pushFragment(Fragment fragment) {
        fragNavController.pushFragment(fragment);
    }

    /**
     * use this method to clear all fragment in one tab
     */
    public void clearStack() {
        fragNavController.clearStack();

    }

    @Override
    protected void onRestart() {
        Log.d(TAG, "onRestart: ");
        super.onRestart();
        // The static flag is reset before recreate so that the recreated activity does not loop on
        // its own onRestart. Recreating reloads every label that setDesignViewsAndColor fetched.
        if (LocaleUtils.isLocaleChangedDashboard) {
            LocaleUtils.isLocaleChangedDashboard = false;
            super.recreate();
        }else {
            // Same cart rule as initViews, written as an else-if chain; guest mode below can still
            // force the icon on.
            if (UserModel.getInstance() != null && UserModel.getInstance().getUserRoleId() != 2 &&
                    PrefHelper.getCustomerUserId() != null && PrefHelper.getCustomerUserId().toString().length() > 0) {
                ivCart.setVisibility(View.VISIBLE);
            } else if (UserModel.getInstance() != null && UserModel.getInstance().getUserRoleId() == 2) {
                ivCart.setVisibility(View.VISIBLE);
            } else {
                ivCart.setVisibility(View.GONE);
            }

            if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)){
                ivCart.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Re-reads user and guest state each time the screen returns, because sign-in, profile and
     * cart screens opened from here can change it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)){
            ivCart.setVisibility(View.VISIBLE);
            // In guest mode only the name shows the guest label; the mobile number and profile
            // image keep whatever they showed before.
            tvUserName.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.guest_user));
        }else {
            if (UserModel.getInstance() != null) {
                String userName = UserModel.getInstance().getUserName();
                tvUserName.setText(userName);
                tvMobileNumber.setText(UserModel.getInstance().getUserCellNumber());
            }

            if (UserModel.getInstance() != null && UserModel.getInstance().getUserRoleId() != 2 &&
                    PrefHelper.getCustomerUserId() != null && PrefHelper.getCustomerUserId().toString().length() > 0) {
                ivCart.setVisibility(View.VISIBLE);
            } else if (UserModel.getInstance() != null && UserModel.getInstance().getUserRoleId() == 2) {
                ivCart.setVisibility(View.VISIBLE);
            } else {
                ivCart.setVisibility(View.GONE);
            }

            // Loads the profile picture only when a picture name is stored, building its URL
            // through ApiList.getProfileImage.
            if (UserModel.getInstance() != null && UserModel.getInstance().getProfilepic() != null) {
                if (profile_image != null) {
                    GlideImage.setProfileImage(MainDashboardActivity.this, ApiList.getProfileImage(UserModel.getInstance().getProfilepic()), profile_image);
                }
            }
        }

        setNotificationCounter();
        setCartCounter();
        // Hands setNotificationCounter to BaseActivity as a method reference each time the screen
        // resumes.
        setNotificationCounterInActivity(this::setNotificationCounter);
        // The receiver is registered here and unregistered in onPause, so completion messages
        // appear only while the dashboard is in front. The two calls must stay paired, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        registerDownLoadListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unRegisterDownloadListener();
    }

    private void unRegisterDownloadListener() {
        unregisterReceiver(downloadListener);
    }

    /**
     * Listens for DownloadManager.ACTION_DOWNLOAD_COMPLETE, which is broadcast for any download;
     * downloadListener filters by id.
     */
    private void registerDownLoadListener() {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadListener, filter);

    }

    /**
     * Guests are counted by the stored guest_uuid, others by their user id. UUID.fromString throws
     * IllegalArgumentException when the stored text is not a UUID. With neither guest mode nor a
     * UserModel, no request is made.
     */
    public void getNotificationCounter() {
        if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)) {
            dashboardPresenter.getNotificationCounter(MainDashboardActivity.this, false, UUID.fromString(PrefHelper.getInstance().getString("guest_uuid", "")));
        } else {
            if (UserModel.getInstance() != null) {
                dashboardPresenter.getNotificationCounter(MainDashboardActivity.this, false, UserModel.getInstance().getUserId());
            }
        }
    }

    /**
     * Called after the counter request succeeds or a failure is reported, so user details are
     * fetched on both paths; it does nothing without a UserModel.
     */
    public void getUserDetails() {
        if (UserModel.getInstance() != null) {
            dashboardPresenter.getUserDetails(MainDashboardActivity.this, UserModel.getInstance().getUserId(), false);
        }
    }

    /**
     * A new intent reuses this instance without onCreate, so the cart visibility is recomputed
     * here with the same rule as onRestart.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent:");

        if (UserModel.getInstance() != null && UserModel.getInstance().getUserRoleId() != 2 &&
                PrefHelper.getCustomerUserId() != null && PrefHelper.getCustomerUserId().toString().length() > 0) {
            ivCart.setVisibility(View.VISIBLE);
        } else if (UserModel.getInstance() != null && UserModel.getInstance().getUserRoleId() == 2) {
            ivCart.setVisibility(View.VISIBLE);
        } else {
            ivCart.setVisibility(View.GONE);
        }

        if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)){
            ivCart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back never pops the fragment stacks or finishes directly; it always goes through the
     * app-close alert.
     */
    @Override
    public void  onBackPressed() {
        CustomDialog.showAppCloseAlert(this);
    }

    /**
     * Most drawer rows call toggleDrawer first, which closes the open drawer before the next
     * screen starts.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ivThird:
                intent = new Intent(this, CartListingActivity.class);
                startActivitywithAnimation(intent,false);
                break;
            case R.id.llNotification:
                toggleDrawer();
                // drawer item closes the drawer, then opens notifications like the toolbar icon
            case R.id.ivSecond:
                intent = new Intent(this, NotificationActivity.class);
                startActivitywithAnimation(intent,false);
                break;
            case R.id.ivGoldPrice:
                // The stored gold price is a JSON array of TodayPriceBean, read with a Gson
                // TypeToken for the generic list type. An empty or missing value shows no dialog.
                String todayPrice = PrefHelper.getInstance().getString("gold_price_info", "");
                if (todayPrice != null && !todayPrice.isEmpty()) {
                    ArrayList<TodayPriceBean> todayPriceList = new ArrayList<>();
                    Type type = new TypeToken<List<TodayPriceBean>>() {
                    }.getType();
                    todayPriceList = new Gson().fromJson(todayPrice, type);
                    CustomDialog.showTodayGoldPriceDialog(MainDashboardActivity.this, todayPriceList);
                }
                break;
            case R.id.llRateApp:
                toggleDrawer();
                // The catch covers devices where no app can handle the ACTION_VIEW link, which
                // would otherwise end the activity.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ivBizonApp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.catalog.example/")));
                break;
            case R.id.llReferFriend:
                toggleDrawer();
                // The shared text is the app name sentence followed by the store link on its own
                // line, sent as plain text.
                String shareBody = "Please check this App " + getString(R.string.app_name) + ".\n";
                String shareSub = shareBody + "https://play.google.com/store/apps/details?id=YOUR_APP_ID\n";
                new ShareComposer(MainDashboardActivity.this).shareText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.refer_a_friend), shareSub, TextMimeType.TEXT);
                break;
            case R.id.llDownloadBrochure:
                toggleDrawer();
                // The result arrives in onSuccessOfBrochureList, which starts the downloads, or in
                // onFailureOfBrochureList, which shows the message.
                dashboardPresenter.getBrochureList(MainDashboardActivity.this, true);
                break;
            case R.id.llPrivacyPolicy:
            case R.id.tvPrivacyPolicy:
                toggleDrawer();
                intent = new Intent(this, PrivacyPolicyActivity.class);
                startActivitywithAnimation(intent,false);
                break;
            case R.id.llAboutUs:
                toggleDrawer();
                intent = new Intent(this, AboutUsActivity.class);
                startActivitywithAnimation(intent,false);
                break;
            case R.id.llContactUs:
                toggleDrawer();
                intent = new Intent(this, ContactUsActivity.class);
                startActivitywithAnimation(intent,false);
                break;
            case R.id.llLogout:
                toggleDrawer();
                showLogoutDialog();
                break;
            case R.id.llOrder:
                toggleDrawer();
                intent = new Intent(this, OrderListingActivity.class);
                startActivitywithAnimation(intent,false);
                break;
            case R.id.llRequestProduct:
                toggleDrawer();
                intent = new Intent(this, RequestProductActivity.class);
                startActivitywithAnimation(intent,false);
                break;
            case R.id.ivBack:
                toggleDrawer();
                break;
            // Only role id 2 opens the profile screen from the drawer header; for other roles the
            // tap does nothing and the drawer stays open.
            case R.id.rlHeaderProfile:
                if (UserModel.getInstance() != null) {
                    if (UserModel.getInstance().getUserRoleId() == 2) {
                        toggleDrawer();
                        intent = new Intent(this, ProfileActivity.class);
                        startActivitywithAnimation(intent,false);
                    }
                }
                break;
            case R.id.llFeedback:
                toggleDrawer();
                intent = new Intent(this, FeedbackActivity.class);
                startActivitywithAnimation(intent,false);
                break;
        }
    }

    /**
     * Enqueues one DownloadManager request per brochure and records each returned id, so
     * downloadListener can name the finished file. An empty list enqueues nothing.
     */
    private void downloadBrochure(List<ProductDetailKeyValueBean> brochureList) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        for (ProductDetailKeyValueBean bean : brochureList) {
            // The URL is the media download path plus the bean's value, passed through
            // RestClient.withApiOrigin before parsing.
            String strUrl = RestClient.withApiOrigin("https://api.catalog.example/api/containers/productmedia-963695/download/" + bean.getValue());
            Debug.trace("BrochureUrl", strUrl);
            Uri uri = Uri.parse(strUrl);
            // Each request may use Wi-Fi or mobile data, including roaming. It saves under the
            // public Downloads folder with the bean's value as the file name, is titled with the
            // bean's key followed by the download label, and shows a system notification once
            // complete.
            long id = downloadManager.enqueue(new DownloadManager.Request(uri)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(true)
                    .setTitle(String.format("%s %s", bean.getKey(), getString(R.string.str_download)))
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, String.valueOf(bean.getValue()))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
            // Keyed by the id DownloadManager returned, with insertion order kept by the
            // LinkedHashMap.
            downloadList.put(id, bean);
        }
    }

    /**
     * Reads downloadList only inside onReceive, after construction, so it works even though that
     * field is declared further down.
     */
    private final BroadcastReceiver downloadListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses -1 when the broadcast carries no id; such a value matches no key in
            // downloadList, so the broadcast is ignored.
            long downloadedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completions of downloads started elsewhere also arrive here and are skipped because
            // their ids are not in the map.
            if (downloadList.containsKey(downloadedId)) {
                ProductDetailKeyValueBean bean = downloadList.get(downloadedId);
                if (bean != null) {
                    Utils.showSnackBar(context, drawerLayout,
                            String.format("%s %s", bean.getKey(),
                                    getString(R.string.str_download_completed_msg)),
                            StringUtils.getAppKeyValue(context, R.string.str_ok), false, false, null);
                }
            }
        }
    };

    /**
     * Maps DownloadManager ids to the brochure beans enqueued by this activity instance; it is not
     * part of saved state.
     */
    private final LinkedHashMap<Long, ProductDetailKeyValueBean> downloadList = new LinkedHashMap<>();

    /**
     * Wires every drawer row and toolbar icon to onClick, fills the header, creates the logout
     * presenter, draws the counters and sets each row's visibility. initViews calls it last, after
     * the cart rule has already run.
     */
    private void initNavigationDrawer() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);

        rlHeaderProfile.setOnClickListener(this);

        llOrder.setOnClickListener(this);
        llRequestProduct.setOnClickListener(this);
        llNotification.setOnClickListener(this);
        llContactUs.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llPrivacyPolicy.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        llLogout.setOnClickListener(this);

        ivBizonApp.setOnClickListener(this);
        llReferFriend.setOnClickListener(this);
        llRateApp.setOnClickListener(this);
        llDownloadBrochure.setOnClickListener(this);
        llFeedback.setOnClickListener(this);

        // Shows the cart unconditionally at creation; onResume, which follows onCreate, recomputes
        // it from role and guest state.
        ivCart.setVisibility(View.VISIBLE);
        ivCart.setOnClickListener(this);

        if (UserModel.getInstance() != null) {
            String userName = UserModel.getInstance().getUserName();
            tvUserName.setText(userName);
            tvMobileNumber.setText(UserModel.getInstance().getUserCellNumber());
        }

        presenter = new LogoutPresenterImpl(this);
        setNotificationCounterInActivity(this::setNotificationCounter);
        setNotificationCounter();
        setCartCounter();
        // The guest and non-guest block below sets this row again, so that block decides the final
        // state.
        if (!PrefHelper.getInstance().getBoolean("show_request_product", true)) {
            llRequestProduct.setVisibility(View.GONE);
        }
        // The version line is the localized label, then " = ", then Constant.getAppVersin().
        tvVersion.setText(StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.str_version) + " = " + Constant.getAppVersin());

        // Guest mode hides request product, feedback and logout. Otherwise all three are shown,
        // request product only while the shop's setting allows it.
        if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)) {
            llRequestProduct.setVisibility(View.GONE);
            llFeedback.setVisibility(View.GONE);
            llLogout.setVisibility(View.GONE);
        } else {
            llRequestProduct.setVisibility(PrefHelper.getInstance().getBoolean("show_request_product", true) ? View.VISIBLE : View.GONE);
            llFeedback.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
        }

        if (Config.getInstance().isShowDownloadBrochure()) {
            llDownloadBrochure.setVisibility(View.VISIBLE);
        } else {
            llDownloadBrochure.setVisibility(View.GONE);
        }
    }

    /**
     * The logout request is sent only when the dialog's positive button is pressed; the result
     * comes back through onSuccessOfLogoutUser or onFailureOfLogoutUser.
     */
    public void showLogoutDialog() {
        CustomDialog.showAlertDialog(MainDashboardActivity.this, StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.msg_logout), StringUtils.getAppKeyValue(MainDashboardActivity.this, R.string.str_ok), true, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                presenter.logoutUser(MainDashboardActivity.this, true);
            }
        });
    }

    /**
     * Hides the soft keyboard, then closes the start drawer if it is open or opens it otherwise.
     * Drawer rows are tapped while the drawer is open, so for them this closes it.
     */
    private void toggleDrawer() {
        hideKeyboard();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * A count of zero or less is reset to 0 and hides the badges (drawer row and header bell). A
     * positive count is formatted by Utils.getCounter.
     */
    public void setNotificationCounter() {
        if (Constant.NOTIFICATION_UNREAD_COUNTER > 0) {
            tvNotificationCnt.setVisibility(View.VISIBLE);
            tvNotificationCnt.setText(Utils.getCounter(Constant.NOTIFICATION_UNREAD_COUNTER));
            tvNotificationCounter.setVisibility(View.VISIBLE);
            tvNotificationCounter.setText(Utils.getCounter(Constant.NOTIFICATION_UNREAD_COUNTER));
        } else {
            // The clamp is written back to the shared static, so a count of -3 becomes 0 for every
            // later reader, not just for this display.
            Constant.NOTIFICATION_UNREAD_COUNTER = 0;
            tvNotificationCnt.setText(String.valueOf(0));
            tvNotificationCnt.setVisibility(View.GONE);
            tvNotificationCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setNotificationCounter for the single cart badge: a count of 2 shows
     * Utils.getCounter(2), while 0 or a negative count resets Constant.CART_COUNTER to 0 and hides
     * the badge.
     */
    public void setCartCounter() {
        if (Constant.CART_COUNTER > 0) {
            tvCartCounter.setVisibility(View.VISIBLE);
            tvCartCounter.setText(Utils.getCounter(Constant.CART_COUNTER));
        } else {
            Constant.CART_COUNTER = 0;
            tvCartCounter.setText(String.valueOf(0));
            tvCartCounter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowProgress() {
        // Both progress callbacks delegate to BaseActivity's shared spinner.
        super.showSpinner(MainDashboardActivity.this);
    }

    @Override
    public void onHideProgress() {
        super.hideSpinner();
    }

    /**
     * The listing, product, cart and request callbacks below do nothing here; this activity only
     * requests counters, user details, brochures and logout.
     */
    @Override
    public void onSuccessOfCategoryListing(List<CategoryBean> categoryBeanList) {/*No impl*/}

    @Override
    public void onSuccessOfSubCategoryListing(List<SubCategoryBean> subCategoryBeanList) {

    }

    @Override
    public void onSuccessOfSubCategoryListingDeepLinking(List<SubCategoryBean> subCategoryBeanList) {

    }

    @Override
    public void onSuccessOfProductListing(List<ProductBean> productBeanList, boolean isPagination, int type) {

    }

    @Override
    public void onSuccessOfSingleProduct(ProductBean productBean) {

    }

    @Override
    public void onSuccessOfSingleCategory(CategoryBean categoryBean, UUID subCategoryId) {

    }

    /**
     * The server counts replace the static counters before the badges are redrawn, so other
     * screens reading Constant see the same values; the user details request follows.
     */
    @Override
    public void onSuccessOfNotificationCounter(int notificationCounter, int cartCount) {
        Constant.NOTIFICATION_UNREAD_COUNTER = notificationCounter;
        Constant.CART_COUNTER = cartCount;
        setNotificationCounter();
        setCartCounter();
        getUserDetails();
    }

    @Override
    public void onSuccessOfUploadProduct(List<String> uploadedImageNames, List<ProductBean> productBeanList) {

    }

    @Override
    public void onSuccessOfAddToCart(int cartCounter, boolean isInquiry) {

    }

    @Override
    public void onSuccessOfRequestProduct(UUID requestId) {

    }

    @Override
    public void onSuccessOfSampleRequest(int cartCounter, boolean isInquiry) {

    }

    @Override
    public void onFailureOfSingleCategory(String msg, int code) {
    }

    @Override
    public void onFailureOfAddToCart(String msg, int code) {

    }

    @Override
    public void onFailureOfSingleProduct(String msg, int code) {

    }

    @Override
    public void onFailureOfSampleRequest(String msg, int code) {

    }

    /**
     * Any failure reported here still triggers the user details request, so a failed counter call
     * does not stop the details fetch.
     */
    @Override
    public void onFailure(String msg, int code, int type) {
        getUserDetails();
    }

    @Override
    public void onSuccessOfBrochureList(List<ProductDetailKeyValueBean> brochureList) {
        // Downloads start straight from the presenter result with no confirmation.
        downloadBrochure(brochureList);
    }

    @Override
    public void onFailureOfBrochureList(String message, int code) {
        Utils.showSnackBar(this, drawerLayout, message,
                StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    @Override
    public void onSuccessOfLogoutUser() {
        // Stored preferences are cleared first, so the guest flag and guest id written below are
        // set on top of that cleared state.
        PrefHelper.getInstance().clearAllPrefs();

        if (Config.getInstance().isOpenStoreEnabled()) {
            PrefHelper.getInstance().setBoolean("is_guest_mode", true);
            // A new random guest id is written only when none is stored, and
            // getNotificationCounter later parses it with UUID.fromString.
            if (PrefHelper.getInstance().getString("guest_uuid", "").isEmpty()) {
                PrefHelper.getInstance().setString("guest_uuid", Utils.getRandomUUID());
            }
            Intent mIntent = getIntent();
            // makeRestartActivityTask clears the task and relaunches this same activity, so the
            // dashboard restarts in guest mode.
            startActivity(Intent.makeRestartActivityTask(mIntent.getComponent()));
        }else {
            PrefHelper.getInstance().setBoolean("is_guest_mode", false);
            PrefHelper.getInstance().setString("guest_uuid", "");
            // isSignUpVisible is read after the clear, so it reflects whatever clearAllPrefs left,
            // with true as the default when the key is absent.
            exitActivityWithAnimation(new Intent(MainDashboardActivity.this, SignInActivity.class).putExtra("isSignUpVisible", PrefHelper.getInstance().getBoolean("isSignUpVisible", true)));
        }
    }

    @Override
    public void onFailureOfLogoutUser(String message, int code) {
        // A logout failure leaves the session and preferences untouched and only shows the message
        // with an OK action.
        Utils.showSnackBar(this, drawerLayout, message,
                StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);

    }

    /**
     * Public setter for the toolbar title text, callable by whatever holds a reference to this
     * activity.
     */
    public void setHeader(String header) {
        tvTitle.setText(header);
    }

    @Override
    public int getNumberOfRootFragments() {
        // Must match the number of cases getRootFragment handles: three, for indices 0 to 2.
        return numberOfRootFragments;
    }

}
