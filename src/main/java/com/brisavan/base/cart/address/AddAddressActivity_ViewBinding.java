/*
 * Looks up the header, form rows, inputs, spinners and counter badges of the address screen
 * beneath one root view and assigns them to the activity's fields, then nulls them all in unbind.
 * The constructor does every lookup, so the activity's fields are valid only once it returns and
 * until unbind runs. Each form row layout (llName and the like) and its input (etName and the
 * like) are bound separately, so the layout must contain both ids.
 */
package com.brisavan.base.cart.address;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.EditTextRalewayRegular;
import com.brisavan.base.utils.TextViewRalewayMedium;

/**
 * Binds the views of the add or edit address screen into the fields of AddAddressActivity by id,
 * and clears them again in unbind(). A missing id or a view of another class throws when binding
 * runs.
 */
public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and the first unbind nulls it, after which
   * any further unbind throws.
   */
  private AddAddressActivity target;

  /**
   * source is the root the ids are searched under. Any id that is not found there, or that is
   * found with another view class, throws with the quoted field name in the message.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // Header views are bound first. Lookups run top to bottom, so if one fails, the fields already
    // assigned stay set on the activity.
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", AppCompatImageView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    // Three spinners are bound: state and country here, and city further down. Each is typed as
    // AppCompatSpinner, so the layout must use that class or a subclass of it.
    target.spState = Utils.findRequiredViewAsType(source, R.id.spState, "field 'spState'", AppCompatSpinner.class);
    target.spCountry = Utils.findRequiredViewAsType(source, R.id.spCountry, "field 'spCountry'", AppCompatSpinner.class);
    // Expects the app's own ButtonRalewayRegular class, so a view of an unrelated class under this
    // id fails the class check.
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btnAddAddress, "field 'btnAddAddress'", ButtonRalewayRegular.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    // Each form row is a layout plus its input, and both are required. Every input must be an
    // EditTextRalewayRegular.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditTextRalewayRegular.class);
    target.llMobileNumber = Utils.findRequiredViewAsType(source, R.id.llMobileNumber, "field 'llMobileNumber'", LinearLayout.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditTextRalewayRegular.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditTextRalewayRegular.class);
    target.llCompanyName = Utils.findRequiredViewAsType(source, R.id.llCompanyName, "field 'llCompanyName'", LinearLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditTextRalewayRegular.class);
    target.llGSTIN = Utils.findRequiredViewAsType(source, R.id.llGSTIN, "field 'llGSTIN'", LinearLayout.class);
    // The field is spelled etGSTin while its row is llGSTIN. The id and the field name must match
    // exactly as written.
    target.etGSTin = Utils.findRequiredViewAsType(source, R.id.etGSTin, "field 'etGSTin'", EditTextRalewayRegular.class);
    target.llAddressLine1 = Utils.findRequiredViewAsType(source, R.id.llAddressLine1, "field 'llAddressLine1'", LinearLayout.class);
    target.etAddressLine1 = Utils.findRequiredViewAsType(source, R.id.etAddressLine1, "field 'etAddressLine1'", EditTextRalewayRegular.class);
    target.llAddressLine2 = Utils.findRequiredViewAsType(source, R.id.llAddressLine2, "field 'llAddressLine2'", LinearLayout.class);
    target.etAddressLine2 = Utils.findRequiredViewAsType(source, R.id.etAddressLine2, "field 'etAddressLine2'", EditTextRalewayRegular.class);
    target.llLandmark = Utils.findRequiredViewAsType(source, R.id.llLandmark, "field 'llLandmark'", LinearLayout.class);
    target.etLandmark = Utils.findRequiredViewAsType(source, R.id.etLandmark, "field 'etLandmark'", EditTextRalewayRegular.class);
    // The country, state and city rows are bound only as layouts. Their selectors are the spinners
    // bound above and below.
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.llCountry, "field 'llCountry'", LinearLayout.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.llState, "field 'llState'", LinearLayout.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.llCity, "field 'llCity'", LinearLayout.class);
    target.llPinCode = Utils.findRequiredViewAsType(source, R.id.llPinCode, "field 'llPinCode'", LinearLayout.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditTextRalewayRegular.class);
    // The city spinner is bound after the pin code row, separately from the country and state
    // spinners.
    target.spCity = Utils.findRequiredViewAsType(source, R.id.spCity, "field 'spCity'", AppCompatSpinner.class);
    // Both counter badges must be TextViewRalewayMedium and must be present in the layout, because
    // these lookups are required rather than optional.
    target.tvNotificationCounter = Utils.findRequiredViewAsType(source, R.id.tvNotificationCounter, "field 'tvNotificationCounter'", TextViewRalewayMedium.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.ivFirst, "field 'ivFirst'", AppCompatImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.ivSecond, "field 'ivSecond'", AppCompatImageView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.ivThird, "field 'ivThird'", AppCompatImageView.class);
    target.tvCartCounter = Utils.findRequiredViewAsType(source, R.id.tvCartCounter, "field 'tvCartCounter'", TextViewRalewayMedium.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // Throws on a second unbind, so a double clear is caught rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no activity reference from here on.
    this.target = null;

    // Every bound field is nulled in the same order it was set, so the activity keeps no view
    // references after unbind.
    target.llHeaderMain = null;
    target.llMenu = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.llayout = null;
    target.ivBack = null;
    target.spState = null;
    target.spCountry = null;
    target.btnAddAddress = null;
    target.llName = null;
    target.etName = null;
    target.llMobileNumber = null;
    target.etMobileNumber = null;
    target.llEmail = null;
    target.etEmail = null;
    target.llCompanyName = null;
    target.etCompanyName = null;
    target.llGSTIN = null;
    target.etGSTin = null;
    target.llAddressLine1 = null;
    target.etAddressLine1 = null;
    target.llAddressLine2 = null;
    target.etAddressLine2 = null;
    target.llLandmark = null;
    target.etLandmark = null;
    target.llCountry = null;
    target.llState = null;
    target.llCity = null;
    target.llPinCode = null;
    target.etPincode = null;
    target.spCity = null;
    target.tvNotificationCounter = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.tvCartCounter = null;
  }
}
