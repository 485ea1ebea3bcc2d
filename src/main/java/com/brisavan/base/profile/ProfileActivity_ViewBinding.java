/*
 * Copies the profile screen's views from a layout root into the package-visible fields of a
 * ProfileActivity, and clears them again on request. The constructor does all the lookups at once,
 * so the layout must already be set on source. unbind() nulls the same seventeen fields, drops the
 * target, and works once per binding.
 */
package com.brisavan.base.profile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the profile screen's views into the fields of ProfileActivity by id, and clears them again
 * in unbind(). A missing id or a view of another class throws when binding runs.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind(). A null here marks the binding as cleared, which is
   * how a second unbind() is caught.
   */
  private ProfileActivity target;

  /**
   * Each field is found by its id and cast to the class shown. The string is only the field name
   * used in the error message when that lookup fails.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // The lookups follow the layout ids one by one. Adding a view means adding a line here and a
    // matching null in unbind().
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", AppCompatImageView.class);
    target.tvChangePhoto = Utils.findRequiredViewAsType(source, R.id.tvChangePhoto, "field 'tvChangePhoto'", AppCompatTextView.class);
    target.tilUserName = Utils.findRequiredViewAsType(source, R.id.tilUserName, "field 'tilUserName'", TextInputLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", TextInputEditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", TextInputEditText.class);
    target.tilCompanyName = Utils.findRequiredViewAsType(source, R.id.tilCompanyName, "field 'tilCompanyName'", TextInputLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", TextInputEditText.class);
    target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", TextInputEditText.class);
    target.tvlblPushNotification = Utils.findRequiredViewAsType(source, R.id.tvlblPushNotification, "field 'tvlblPushNotification'", AppCompatTextView.class);
    target.swPushNotification = Utils.findRequiredViewAsType(source, R.id.swPushNotification, "field 'swPushNotification'", SwitchCompat.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and nulled before the fields are cleared, so a second call
    // sees null and throws instead of clearing twice.
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity stop holding views of its layout once unbound.
    // Code that runs after this must not touch any of these fields.
    target.llHeaderMain = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llayout = null;
    target.ivProfilePic = null;
    target.tvChangePhoto = null;
    target.tilUserName = null;
    target.etUserName = null;
    target.tilEmail = null;
    target.etEmail = null;
    target.tilCompanyName = null;
    target.etCompanyName = null;
    target.tilMobileNumber = null;
    target.etMobileNumber = null;
    target.tvlblPushNotification = null;
    target.swPushNotification = null;
    target.btnSave = null;
  }
}
