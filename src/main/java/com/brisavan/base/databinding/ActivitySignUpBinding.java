/*
 * Gives typed, final-field access to the views of the activity_sign_up layout, whose root is a
 * FrameLayout. The inflate methods inflate the layout without attaching it, optionally add it to a
 * parent, and then call bind. bind runs seventeen lookups by id in a fixed order. The first null
 * result breaks out of the labeled block, and bind throws with that id's resource name. Only after
 * every lookup succeeds does bind cast the root and call the private constructor.
 */
package com.brisavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputLayout;
import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.EditTextRalewayRegular;
import com.brisavan.base.utils.TextViewRalewayRegular;
import com.brisavan.base.utils.TextViewRalewaySemibold;

public final class ActivitySignUpBinding {
  /**
   * Returned by getRoot; this is the view given to bind, cast to FrameLayout, and it is not looked
   * up by id.
   */
  private final FrameLayout rootView;

  public final ButtonRalewayRegular btnSignUp;

  public final EditTextRalewayRegular etCellNo;

  public final EditTextRalewayRegular etEmail;

  public final EditTextRalewayRegular etGSTin;

  public final EditTextRalewayRegular etUserCompanyName;

  public final EditTextRalewayRegular etUserName;

  public final AppCompatImageView ivAppLogo;

  public final LinearLayout llHeader;

  public final AppCompatSpinner spUserCity;

  /**
   * The til fields are found independently of the et fields, so holding one gives no reference to
   * the other, and bind does not check that an edit text sits inside the matching TextInputLayout.
   */
  public final TextInputLayout tilCellNo;

  public final TextInputLayout tilGSTIN;

  public final TextInputLayout tilUserCompanyName;

  public final TextInputLayout tilUserEmail;

  public final TextInputLayout tilUserName;

  public final TextViewRalewaySemibold tvSigUpTitle;

  public final TextViewRalewayRegular tvSignin;

  public final TextViewRalewayRegular tvlblAlreadyHaveAccount;

  /**
   * Positional arguments: five are EditTextRalewayRegular and five are TextInputLayout, so
   * swapping two of the same type still compiles but silently mislabels the fields.
   */
  private ActivitySignUpBinding(FrameLayout rootView, ButtonRalewayRegular btnSignUp,
      EditTextRalewayRegular etCellNo, EditTextRalewayRegular etEmail,
      EditTextRalewayRegular etGSTin, EditTextRalewayRegular etUserCompanyName,
      EditTextRalewayRegular etUserName, AppCompatImageView ivAppLogo, LinearLayout llHeader,
      AppCompatSpinner spUserCity, TextInputLayout tilCellNo, TextInputLayout tilGSTIN,
      TextInputLayout tilUserCompanyName, TextInputLayout tilUserEmail, TextInputLayout tilUserName,
      TextViewRalewaySemibold tvSigUpTitle, TextViewRalewayRegular tvSignin,
      TextViewRalewayRegular tvlblAlreadyHaveAccount) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.etCellNo = etCellNo;
    this.etEmail = etEmail;
    this.etGSTin = etGSTin;
    this.etUserCompanyName = etUserCompanyName;
    this.etUserName = etUserName;
    this.ivAppLogo = ivAppLogo;
    this.llHeader = llHeader;
    this.spUserCity = spUserCity;
    this.tilCellNo = tilCellNo;
    this.tilGSTIN = tilGSTIN;
    this.tilUserCompanyName = tilUserCompanyName;
    this.tilUserEmail = tilUserEmail;
    this.tilUserName = tilUserName;
    this.tvSigUpTitle = tvSigUpTitle;
    this.tvSignin = tvSignin;
    this.tvlblAlreadyHaveAccount = tvlblAlreadyHaveAccount;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySignUpBinding inflate(LayoutInflater inflater) {
    // A null parent means no layout params come from a parent and nothing is attached; the caller
    // decides where the root goes.
    return inflate(inflater, null, false);
  }

  public static ActivitySignUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root itself, and bind needs that
    // root; when attachToParent is true, the root is attached by hand below.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySignUpBinding bind(View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // A failed lookup breaks out to the throw below, with id still set to the view that was
    // missing.
    missingId: {
      id = R.id.btnSignUp;
      ButtonRalewayRegular btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.etCellNo;
      EditTextRalewayRegular etCellNo = rootView.findViewById(id);
      if (etCellNo == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditTextRalewayRegular etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etGSTin;
      EditTextRalewayRegular etGSTin = rootView.findViewById(id);
      if (etGSTin == null) {
        break missingId;
      }

      id = R.id.etUserCompanyName;
      EditTextRalewayRegular etUserCompanyName = rootView.findViewById(id);
      if (etUserCompanyName == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditTextRalewayRegular etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.ivAppLogo;
      AppCompatImageView ivAppLogo = rootView.findViewById(id);
      if (ivAppLogo == null) {
        break missingId;
      }

      // llHeader is an ordinary child lookup, not the root, so a missing header is reported like
      // any other missing view.
      id = R.id.llHeader;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.spUserCity;
      AppCompatSpinner spUserCity = rootView.findViewById(id);
      if (spUserCity == null) {
        break missingId;
      }

      id = R.id.tilCellNo;
      TextInputLayout tilCellNo = rootView.findViewById(id);
      if (tilCellNo == null) {
        break missingId;
      }

      id = R.id.tilGSTIN;
      TextInputLayout tilGSTIN = rootView.findViewById(id);
      if (tilGSTIN == null) {
        break missingId;
      }

      id = R.id.tilUserCompanyName;
      TextInputLayout tilUserCompanyName = rootView.findViewById(id);
      if (tilUserCompanyName == null) {
        break missingId;
      }

      id = R.id.tilUserEmail;
      TextInputLayout tilUserEmail = rootView.findViewById(id);
      if (tilUserEmail == null) {
        break missingId;
      }

      id = R.id.tilUserName;
      TextInputLayout tilUserName = rootView.findViewById(id);
      if (tilUserName == null) {
        break missingId;
      }

      id = R.id.tvSigUpTitle;
      TextViewRalewaySemibold tvSigUpTitle = rootView.findViewById(id);
      if (tvSigUpTitle == null) {
        break missingId;
      }

      id = R.id.tvSignin;
      TextViewRalewayRegular tvSignin = rootView.findViewById(id);
      if (tvSignin == null) {
        break missingId;
      }

      id = R.id.tvlblAlreadyHaveAccount;
      TextViewRalewayRegular tvlblAlreadyHaveAccount = rootView.findViewById(id);
      if (tvlblAlreadyHaveAccount == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seventeen lookups pass, so a root of another type
      // throws ClassCastException here instead of a missing-view error.
      return new ActivitySignUpBinding((FrameLayout) rootView, btnSignUp, etCellNo, etEmail, etGSTin, etUserCompanyName, etUserName, ivAppLogo, llHeader, spUserCity, tilCellNo, tilGSTIN, tilUserCompanyName, tilUserEmail, tilUserName, tvSigUpTitle, tvSignin, tvlblAlreadyHaveAccount);
    }
    // Turns the failing numeric id into its resource name; if etGSTin is absent, for example, the
    // message ends with id/etGSTin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
