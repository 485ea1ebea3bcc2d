/*
 * Builds the account menu screen: it inflates and binds the layout, styles and labels the bound
 * views, and sends each row tap to another screen. onCreateView must bind the fields before
 * onViewCreated runs setDesignViewsAndColor and then initViews, because both read them. The
 * "is_guest_mode" preference, the Config flags and the UserModel singleton decide which labels and
 * rows appear, and guest mode hides the order, address, user detail and logout views. onResume
 * reloads the profile picture for signed-in users, and onClick dispatches by view id through the
 * host activity.
 */
package com.brisavan.base.dashboard.main.profile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.base.BaseFragment;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.cart.address.SelectAddressActivity;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.language.LanguageActivity;
import com.brisavan.base.login.signin.SignInActivity;
import com.brisavan.base.orders.OrderListingActivity;
import com.brisavan.base.profile.ProfileActivity;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.StringUtils;

public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ivUserProfile)
    AppCompatImageView ivUserProfile;
    @BindView(R.id.tvUserName)
    AppCompatTextView tvUserName;
    @BindView(R.id.tvProfile)
    AppCompatTextView tvProfile;
    @BindView(R.id.tvCompanyName)
    AppCompatTextView tvCompanyName;
    @BindView(R.id.tvMenuIsInquiry)
    AppCompatTextView tvMenuIsInquiry;
    @BindView(R.id.llMyProfile)
    LinearLayout llMyProfile;
    @BindView(R.id.llHeader)
    FrameLayout llHeader;
    @BindView(R.id.llOrder)
    LinearLayout llOrder;
    @BindView(R.id.btnLogout)
    ButtonRalewayRegular btnLogout;

    @BindView(R.id.tvOrderCount)
    AppCompatTextView tvOrderCount;

    @BindView(R.id.tvShippingAddress)
    AppCompatTextView tvShippingAddress;

    @BindView(R.id.tvShippingAddressLbl)
    AppCompatTextView tvShippingAddressLbl;

    @BindView(R.id.llShippingAddress)
    LinearLayout llShippingAddress;
    @BindView(R.id.tvSettingsLbl)
    AppCompatTextView tvSettingsLbl;

    @BindView(R.id.llChooseLanguage)
    LinearLayout llChooseLanguage;

    @BindView(R.id.lblLanguage)
    AppCompatTextView lblLanguage;

    @BindView(R.id.llUserDetail)
    LinearLayout llUserDetail;

    /**
     * Takes no arguments and puts no Bundle on the fragment, so every setting is read from the
     * shared singletons when the view is built.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; rootView and unbinder are kept on the base class.
        rootView = inflater.inflate(R.layout.fragment_profile_menu, container, false);
        // Binding fills every @BindView field from rootView, and the returned unbinder later sets
        // them back to null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both steps dereference bound fields, so they are only valid once onCreateView has bound
        // the layout.
        setDesignViewsAndColor();
        initViews();
    }

    private void setDesignViewsAndColor() {
        // Text labels take the configured black color, while the logout button takes the separate
        // button text color.
        tvUserName.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvCompanyName.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvMenuIsInquiry.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvProfile.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvShippingAddress.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvOrderCount.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvSettingsLbl.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvShippingAddressLbl.setTextColor(ColorConfig.getInstance().getBlackColor());
        btnLogout.setTextColor(ColorConfig.getInstance().getButtonTextColor());

        // The rounded background from resources is tinted at runtime with the configured secondary
        // color, which replaces the color it is drawn with in resources.
        Drawable mDrawable = AppCompatResources.getDrawable(activity, R.drawable.bg_btn_rounded_blue);
        mDrawable.setTint(ColorConfig.getInstance().getSecondaryColor());
        btnLogout.setBackground(mDrawable);

        // In inquiry mode the orders row is only relabelled; a tap still opens
        // OrderListingActivity.
        if (Config.getInstance().isInquiryMode()){
            tvMenuIsInquiry.setText(StringUtils.getAppKeyValue(activity,R.string.my_inquiry));
        }else {
            tvMenuIsInquiry.setText(StringUtils.getAppKeyValue(activity,R.string.my_orders));
        }
        tvShippingAddress.setText(StringUtils.getAppKeyValue(activity,R.string.shipping_address));
        // tvProfile and tvSettingsLbl get their signed-in labels here, and the guest check at the
        // end of this method may overwrite them.
        tvProfile.setText(StringUtils.getAppKeyValue(activity,R.string.str_settings));
        tvSettingsLbl.setText(StringUtils.getAppKeyValue(activity, R.string.str_profile_notification_password));
        btnLogout.setText(StringUtils.getAppKeyValue(activity,R.string.str_logout));
        lblLanguage.setText(StringUtils.getAppKeyValue(activity,R.string.str_language));

        // With no user instance, the name, company and picture keep whatever the layout shows.
        if (UserModel.getInstance() != null) {

            String name = UserModel.getInstance().getUserName();
            tvUserName.setText(name);
            tvCompanyName.setText(UserModel.getInstance().getUserCompanyName());
            if (UserModel.getInstance().getProfilepic() != null) {

                // The picture value goes through String.valueOf before ApiList builds the image
                // location that Glide loads.
                GlideImage.setProfileImage(activity, ApiList.getProfileImage(String.valueOf(UserModel.getInstance().getProfilepic())), ivUserProfile);
            }
        }

        // This runs after the labels above, so for a guest the profile row reads as guest user and
        // its subtitle as login or sign-up.
        if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)){
            tvProfile.setText(StringUtils.getAppKeyValue(activity, R.string.guest_user));
            tvSettingsLbl.setText(StringUtils.getAppKeyValue(activity, R.string.str_login_signup));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guests have no profile picture to load, so only signed-in users refresh it each time the
        // fragment returns to the foreground.
        if(!PrefHelper.getInstance().getBoolean("is_guest_mode", false)) {
       
        // ivUserProfile is null once the bindings are cleared; there may be no user instance, as
        // in setDesignViewsAndColor.
        if (UserModel.getInstance() != null && UserModel.getInstance().getProfilepic() != null && ivUserProfile!=null) {
            GlideImage.setProfileImage(activity, ApiList.getProfileImage(String.valueOf(UserModel.getInstance().getProfilepic())), ivUserProfile);
        }
        }
    }

    private void initViews() {

        // The header text is set on the host activity, not in this fragment's layout.
        activity.setHeader(StringUtils.getAppKeyValue(activity, R.string.account));
        llMyProfile.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        llShippingAddress.setOnClickListener(this);
        llChooseLanguage.setOnClickListener(this);
        // Visibility is set on both branches, so the row always matches the current flag and never
        // relies on the layout default.
        if (Config.getInstance().isMultiLanguageSupport()){
            llChooseLanguage.setVisibility(View.VISIBLE);
        }else {
            llChooseLanguage.setVisibility(View.GONE);
        }

        if (Config.getInstance().isInquiryMode()){
            llShippingAddress.setVisibility(View.GONE);
        }else {
            llShippingAddress.setVisibility(View.VISIBLE);
        }

        //Guest User
        if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)) {
            llShippingAddress.setVisibility(View.GONE);
            llOrder.setVisibility(View.GONE);
            llUserDetail.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        // Only the five ids given listeners in initViews reach this switch, and any other id falls
        // through with no action.
        switch (view.getId()) {

            case R.id.llMyProfile:
                // A guest tapping the profile row goes to sign-in, which gets the stored
                // isSignUpVisible flag, defaulting to true when it is unset.
                if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)) {
                    activity.startActivitywithAnimation(new Intent(activity, SignInActivity.class)
                            .putExtra("isSignUpVisible", PrefHelper.getInstance().getBoolean("isSignUpVisible", true)), false);

                } else { //Logged in user
                    if (UserModel.getInstance() != null) {
                        // Only a user whose role id is 2 opens ProfileActivity; other roles, or no
                        // user instance, make the tap do nothing.
                        if (UserModel.getInstance().getUserRoleId() == 2) {
                            activity.startActivitywithAnimation(new Intent(activity, ProfileActivity.class), false);
                        }
                    }
                }
                break;

            case R.id.llOrder:
                activity.startActivitywithAnimation(new Intent(activity, OrderListingActivity.class), false);
                break;

            case R.id.btnLogout:
                // The host activity owns the logout confirmation and whatever happens after it.
                activity.showLogoutDialog();
                break;


            case R.id.llShippingAddress:
                activity.startActivitywithAnimation(new Intent(activity, SelectAddressActivity.class), false);
                break;

            case R.id.llChooseLanguage:
                // The isFromProfile extra tells LanguageActivity that it was opened from this
                // menu.
                activity.startActivitywithAnimation(new Intent(activity, LanguageActivity.class)
                        .putExtra("isFromProfile",true),false);
                break;

        }
    }
}
