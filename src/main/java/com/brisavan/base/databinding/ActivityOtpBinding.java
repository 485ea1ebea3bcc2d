/*
 * Gives typed, final-field access to every view of the activity_otp layout, so callers never run
 * findViewById themselves. Both inflate methods end in bind, and a view that is already inflated
 * can also be passed to bind directly. bind looks up the children by id in a fixed order and stops
 * at the first one that is absent, throwing with that id's resource name. When every lookup
 * succeeds, bind hands all the views to the private constructor, and the object then only holds
 * references.
 */
package com.brisavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.EditTextRalewayRegular;
import com.brisavan.base.utils.TextViewRalewayMedium;
import com.brisavan.base.utils.TextViewRalewayRegular;
import com.brisavan.base.utils.TextViewRalewaySemibold;

public final class ActivityOtpBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same object as rlHeader, because bind casts
   * the root for both.
   */
  private final RelativeLayout rootView;

  public final ButtonRalewayRegular btnLogin;

  public final EditTextRalewayRegular etFour;

  public final EditTextRalewayRegular etOne;

  public final EditTextRalewayRegular etThree;

  public final EditTextRalewayRegular etTwo;

  public final TextViewRalewayRegular lblResendOTP;

  public final LinearLayout llSignUp;

  /**
   * Not found by id: bind fills it with the root view itself, so it is identical to rootView.
   */
  public final RelativeLayout rlHeader;

  public final TextViewRalewayRegular tvChangeMobileNumber;

  public final TextViewRalewayMedium tvOTP;

  public final TextViewRalewayRegular tvOTPDesc;

  public final TextViewRalewayRegular tvResendCode;

  public final TextViewRalewayRegular tvTimer;

  public final TextViewRalewaySemibold tvlblOTPMessage;

  /**
   * Arguments are positional, and four of them share the type EditTextRalewayRegular, so
   * reordering them in bind still compiles but wires etOne, etTwo, etThree and etFour to the wrong
   * boxes.
   */
  private ActivityOtpBinding(RelativeLayout rootView, ButtonRalewayRegular btnLogin,
      EditTextRalewayRegular etFour, EditTextRalewayRegular etOne, EditTextRalewayRegular etThree,
      EditTextRalewayRegular etTwo, TextViewRalewayRegular lblResendOTP, LinearLayout llSignUp,
      RelativeLayout rlHeader, TextViewRalewayRegular tvChangeMobileNumber,
      TextViewRalewayMedium tvOTP, TextViewRalewayRegular tvOTPDesc,
      TextViewRalewayRegular tvResendCode, TextViewRalewayRegular tvTimer,
      TextViewRalewaySemibold tvlblOTPMessage) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etFour = etFour;
    this.etOne = etOne;
    this.etThree = etThree;
    this.etTwo = etTwo;
    this.lblResendOTP = lblResendOTP;
    this.llSignUp = llSignUp;
    this.rlHeader = rlHeader;
    this.tvChangeMobileNumber = tvChangeMobileNumber;
    this.tvOTP = tvOTP;
    this.tvOTPDesc = tvOTPDesc;
    this.tvResendCode = tvResendCode;
    this.tvTimer = tvTimer;
    this.tvlblOTPMessage = tvlblOTPMessage;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityOtpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOtpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent's layout params
    // still apply and the returned view is the layout root, not the parent; bind needs that root.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOtpBinding bind(View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The labeled block lets a failed lookup skip the return and reach the throw, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.btnLogin;
      ButtonRalewayRegular btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etFour;
      EditTextRalewayRegular etFour = rootView.findViewById(id);
      if (etFour == null) {
        break missingId;
      }

      id = R.id.etOne;
      EditTextRalewayRegular etOne = rootView.findViewById(id);
      if (etOne == null) {
        break missingId;
      }

      id = R.id.etThree;
      EditTextRalewayRegular etThree = rootView.findViewById(id);
      if (etThree == null) {
        break missingId;
      }

      id = R.id.etTwo;
      EditTextRalewayRegular etTwo = rootView.findViewById(id);
      if (etTwo == null) {
        break missingId;
      }

      id = R.id.lblResendOTP;
      TextViewRalewayRegular lblResendOTP = rootView.findViewById(id);
      if (lblResendOTP == null) {
        break missingId;
      }

      id = R.id.llSignUp;
      LinearLayout llSignUp = rootView.findViewById(id);
      if (llSignUp == null) {
        break missingId;
      }

      // A cast, not a lookup, so id is left unchanged; it throws ClassCastException if the layout
      // root is not a RelativeLayout.
      RelativeLayout rlHeader = (RelativeLayout) rootView;

      id = R.id.tvChangeMobileNumber;
      TextViewRalewayRegular tvChangeMobileNumber = rootView.findViewById(id);
      if (tvChangeMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvOTP;
      TextViewRalewayMedium tvOTP = rootView.findViewById(id);
      if (tvOTP == null) {
        break missingId;
      }

      id = R.id.tvOTPDesc;
      TextViewRalewayRegular tvOTPDesc = rootView.findViewById(id);
      if (tvOTPDesc == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextViewRalewayRegular tvResendCode = rootView.findViewById(id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextViewRalewayRegular tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvlblOTPMessage;
      TextViewRalewaySemibold tvlblOTPMessage = rootView.findViewById(id);
      if (tvlblOTPMessage == null) {
        break missingId;
      }

      return new ActivityOtpBinding((RelativeLayout) rootView, btnLogin, etFour, etOne, etThree,
          etTwo, lblResendOTP, llSignUp, rlHeader, tvChangeMobileNumber, tvOTP, tvOTPDesc,
          tvResendCode, tvTimer, tvlblOTPMessage);
    }
    // Converts the numeric id to its name, of the form package:id/entry; a missing tvTimer, for
    // example, ends the message with id/tvTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
