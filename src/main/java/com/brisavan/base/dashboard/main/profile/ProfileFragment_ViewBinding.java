/*
 * Connects ProfileFragment's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each id in source and assigns the view to the matching field,
 * checked against its expected class. unbind sets the same seventeen fields to null. The target
 * reference is the only state, and it allows unbind to succeed just once.
 */
package com.brisavan.base.dashboard.main.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;

public class ProfileFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment until unbind; null means the bindings have been cleared.
     */
    private ProfileFragment target;

    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;
        // Each lookup throws when the id is absent from source or the view is not of the given
        // class, and the quoted field name goes into that error message.
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", FrameLayout.class);
        target.ivUserProfile = Utils.findRequiredViewAsType(source, R.id.ivUserProfile, "field 'ivUserProfile'", AppCompatImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", AppCompatTextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", AppCompatTextView.class);
        target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tvProfile, "field 'tvProfile'", AppCompatTextView.class);
        target.llMyProfile = Utils.findRequiredViewAsType(source, R.id.llMyProfile, "field 'llMyProfile'", LinearLayout.class);
        target.tvMenuIsInquiry = Utils.findRequiredViewAsType(source, R.id.tvMenuIsInquiry, "field 'tvMenuIsInquiry'", AppCompatTextView.class);
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
        target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btnLogout, "field 'btnLogout'", ButtonRalewayRegular.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", AppCompatTextView.class);
        target.tvShippingAddress = Utils.findRequiredViewAsType(source, R.id.tvShippingAddress, "field 'tvShippingAddress'", AppCompatTextView.class);
        target.tvShippingAddressLbl = Utils.findRequiredViewAsType(source, R.id.tvShippingAddressLbl, "field 'tvShippingAddressLbl'", AppCompatTextView.class);
        target.llShippingAddress = Utils.findRequiredViewAsType(source, R.id.llShippingAddress, "field 'llShippingAddress'", LinearLayout.class);
        target.tvSettingsLbl = Utils.findRequiredViewAsType(source, R.id.tvSettingsLbl, "field 'tvSettingsLbl'", AppCompatTextView.class);
        target.llChooseLanguage = Utils.findRequiredViewAsType(source, R.id.llChooseLanguage, "field 'llChooseLanguage'", LinearLayout.class);
        target.lblLanguage = Utils.findRequiredViewAsType(source, R.id.lblLanguage, "field 'lblLanguage'", AppCompatTextView.class);
        target.llUserDetail = Utils.findRequiredViewAsType(source, R.id.llUserDetail, "field 'llUserDetail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // A second unbind fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind call fails
        // the check above.
        this.target = null;

        // After this the fragment's view fields are null, which is why onResume tests
        // ivUserProfile before loading an image into it.
        target.llHeader = null;
        target.ivUserProfile = null;
        target.tvUserName = null;
        target.tvCompanyName = null;
        target.tvProfile = null;
        target.llMyProfile = null;
        target.tvMenuIsInquiry = null;
        target.llOrder = null;
        target.btnLogout = null;
        target.tvOrderCount = null;
        target.tvShippingAddress = null;
        target.tvShippingAddressLbl = null;
        target.llShippingAddress = null;
        target.tvSettingsLbl = null;
        target.llChooseLanguage = null;
        target.lblLanguage = null;
        target.llUserDetail = null;
    }
}
