/*
 * Gives typed, final-field access to the views of the activity_signin layout, whose root is a
 * RelativeLayout that also serves as rlHeader. The inflate methods inflate the layout without
 * attaching it, add it to the parent on request, and pass it to bind. bind checks each child id in
 * turn and throws with the first missing one's resource name. If every child is found, bind passes
 * them all to the private constructor.
 */
package com.brisavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.EditTextRalewayRegular;
import com.brisavan.base.utils.TextViewRalewayRegular;
import com.brisavan.base.utils.TextViewRalewaySemibold;

public final class ActivitySigninBinding {
  /**
   * Returned by getRoot; it is the same object as rlHeader.
   */
  private final RelativeLayout rootView;

  public final ButtonRalewayRegular btnLogin;

  public final EditTextRalewayRegular etEmail;

  public final EditTextRalewayRegular etMobile;

  public final AppCompatImageView ivAppLogo;

  public final AppCompatImageView ivBack;

  public final TextViewRalewaySemibold lblLoginWithMobile;

  public final TextViewRalewayRegular lblNewUser;

  public final LinearLayout llSignUp;

  /**
   * Filled by casting the root rather than by a lookup, so it shares identity with rootView.
   */
  public final RelativeLayout rlHeader;

  public final TextInputLayout tilEmail;

  public final TextInputLayout tilMobile;

  public final TextViewRalewayRegular tvUserSignUp;

  /**
   * Positional arguments in pairs of the same type (two edit texts, two image views, two
   * TextInputLayouts); swapping the two of a pair compiles but crosses the fields.
   */
  private ActivitySigninBinding(RelativeLayout rootView, ButtonRalewayRegular btnLogin,
      EditTextRalewayRegular etEmail, EditTextRalewayRegular etMobile, AppCompatImageView ivAppLogo,
      AppCompatImageView ivBack, TextViewRalewaySemibold lblLoginWithMobile,
      TextViewRalewayRegular lblNewUser, LinearLayout llSignUp, RelativeLayout rlHeader,
      TextInputLayout tilEmail, TextInputLayout tilMobile, TextViewRalewayRegular tvUserSignUp) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.ivAppLogo = ivAppLogo;
    this.ivBack = ivBack;
    this.lblLoginWithMobile = lblLoginWithMobile;
    this.lblNewUser = lblNewUser;
    this.llSignUp = llSignUp;
    this.rlHeader = rlHeader;
    this.tilEmail = tilEmail;
    this.tilMobile = tilMobile;
    this.tvUserSignUp = tvUserSignUp;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySigninBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySigninBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the layout root even when a parent is
    // given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and the parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySigninBinding bind(View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Each null lookup breaks here to the throw, leaving id set to the view that was absent.
    missingId: {
      id = R.id.btnLogin;
      ButtonRalewayRegular btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditTextRalewayRegular etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditTextRalewayRegular etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.ivAppLogo;
      AppCompatImageView ivAppLogo = rootView.findViewById(id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lblLoginWithMobile;
      TextViewRalewaySemibold lblLoginWithMobile = rootView.findViewById(id);
      if (lblLoginWithMobile == null) {
        break missingId;
      }

      id = R.id.lblNewUser;
      TextViewRalewayRegular lblNewUser = rootView.findViewById(id);
      if (lblNewUser == null) {
        break missingId;
      }

      id = R.id.llSignUp;
      LinearLayout llSignUp = rootView.findViewById(id);
      if (llSignUp == null) {
        break missingId;
      }

      // This cast runs before tilEmail is looked up, so if the root is not a RelativeLayout a
      // ClassCastException appears even when later views are also missing.
      RelativeLayout rlHeader = (RelativeLayout) rootView;

      id = R.id.tilEmail;
      TextInputLayout tilEmail = rootView.findViewById(id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = rootView.findViewById(id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tvUserSignUp;
      TextViewRalewayRegular tvUserSignUp = rootView.findViewById(id);
      if (tvUserSignUp == null) {
        break missingId;
      }

      return new ActivitySigninBinding((RelativeLayout) rootView, btnLogin, etEmail, etMobile,
          ivAppLogo, ivBack, lblLoginWithMobile, lblNewUser, llSignUp, rlHeader, tilEmail, tilMobile,
          tvUserSignUp);
    }
    // Gives the resource name, not the number; a missing tilMobile, for example, yields a message
    // ending in id/tilMobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
