/*
 * Wraps the checkout screen's inflated layout in a holder of typed view references, so callers do
 * not look views up one by one. The inflate overloads create the layout from
 * R.layout.activity_checkout and pass its root to bind. bind resolves every required view by ID in
 * a fixed order and calls the private constructor only when all of them exist; otherwise it throws
 * with the name of the first missing ID. The nested header layout is wrapped in its own
 * LayoutHeaderDashboardBinding. The root view itself is exposed twice, through getRoot and the
 * llHeader field.
 */
package com.brisavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.CheckBoxRalewayRegular;
import com.brisavan.base.utils.TextViewRalewayMedium;
import com.brisavan.base.utils.TextViewRalewayRegular;
import com.brisavan.base.utils.TextViewRalewaySemibold;

/**
 * Instances come only from bind, so every public field refers to a view that existed under the
 * bound root when the binding was made. The fields are final and stay tied to that single
 * inflation for the binding's whole life.
 */
public final class ActivityCheckoutBinding {
  /**
   * This is the view given to bind, cast to LinearLayout. It is the same object as llHeader.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This ID is the first one bind checks, so a layout missing several views reports this one
   * before any other.
   */
  @NonNull
  public final ButtonRalewayRegular btnAddAddress;

  @NonNull
  public final ButtonRalewayRegular btnProcessToCheckOut;

  @NonNull
  public final CheckBoxRalewayRegular chkSameAsBilling;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final LinearLayout llAddSelectShippingAddress;

  /**
   * findViewById assigns through generic inference. If the view under this ID is not a CardView,
   * bind fails with a ClassCastException, not the missing-view error. The same holds for
   * llBoxShippingAddress and llCartSummary.
   */
  @NonNull
  public final CardView llBoxBillingAddress;

  @NonNull
  public final CardView llBoxShippingAddress;

  @NonNull
  public final LinearLayout llCGST;

  @NonNull
  public final CardView llCartSummary;

  /**
   * bind never looks this up by ID. It is the root cast to LinearLayout, so llHeader == getRoot().
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llIGST;

  @NonNull
  public final LinearLayout llMainAddress;

  @NonNull
  public final LinearLayout llNoAddress;

  @NonNull
  public final LinearLayout llSGST;

  /**
   * This holds a nested binding, not a view. Its root is the view under R.id.toolbarBinding, and
   * its child views are resolved by LayoutHeaderDashboardBinding.bind.
   */
  @NonNull
  public final LayoutHeaderDashboardBinding toolbarBinding;

  @NonNull
  public final TextViewRalewaySemibold tvAmountPayable;

  @NonNull
  public final TextViewRalewayRegular tvBillingAddress;

  @NonNull
  public final TextViewRalewayRegular tvBillingCellNumber;

  @NonNull
  public final TextViewRalewayMedium tvBillingName;

  @NonNull
  public final TextViewRalewayRegular tvCGST;

  @NonNull
  public final TextViewRalewayRegular tvDiscount;

  @NonNull
  public final TextViewRalewayRegular tvIGST;

  @NonNull
  public final TextViewRalewayRegular tvSGST;

  @NonNull
  public final TextViewRalewayRegular tvShippingAddress;

  @NonNull
  public final TextViewRalewayRegular tvShippingCellNumber;

  @NonNull
  public final TextViewRalewayRegular tvShippingCharges;

  @NonNull
  public final TextViewRalewayMedium tvShippingName;

  @NonNull
  public final TextViewRalewayRegular tvTotalValue;

  /**
   * The tvlbl fields are resolved by bind in the same order they are declared here, after the tv
   * value fields. That order decides which ID a failure reports.
   */
  @NonNull
  public final TextViewRalewayRegular tvlblAddSelectShippingAddress;

  @NonNull
  public final TextViewRalewaySemibold tvlblAmountPayable;

  @NonNull
  public final TextViewRalewaySemibold tvlblBillingAddress;

  @NonNull
  public final TextViewRalewayMedium tvlblBillingChange;

  @NonNull
  public final TextViewRalewayMedium tvlblBillingEdit;

  @NonNull
  public final TextViewRalewayRegular tvlblCGST;

  @NonNull
  public final TextViewRalewayRegular tvlblDiscount;

  @NonNull
  public final TextViewRalewaySemibold tvlblEmptyList;

  @NonNull
  public final TextViewRalewayRegular tvlblIGST;

  @NonNull
  public final TextViewRalewayRegular tvlblSGST;

  @NonNull
  public final TextViewRalewaySemibold tvlblShippingAddress;

  @NonNull
  public final TextViewRalewayMedium tvlblShippingChange;

  @NonNull
  public final TextViewRalewayRegular tvlblShippingCharges;

  @NonNull
  public final TextViewRalewayMedium tvlblShippingEdit;

  @NonNull
  public final TextViewRalewayRegular tvlblTotalValue;

  /**
   * This ID is the last one checked, so it is named only when every other required view was found.
   */
  @NonNull
  public final TextViewRalewayRegular tvnoAddressMessage;

  private ActivityCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRalewayRegular btnAddAddress, @NonNull ButtonRalewayRegular btnProcessToCheckOut,
      @NonNull CheckBoxRalewayRegular chkSameAsBilling, @NonNull AppCompatImageView ivAlert,
      @NonNull LinearLayout llAddSelectShippingAddress, @NonNull CardView llBoxBillingAddress,
      @NonNull CardView llBoxShippingAddress, @NonNull LinearLayout llCGST,
      @NonNull CardView llCartSummary, @NonNull LinearLayout llHeader, @NonNull LinearLayout llIGST,
      @NonNull LinearLayout llMainAddress, @NonNull LinearLayout llNoAddress,
      @NonNull LinearLayout llSGST, @NonNull LayoutHeaderDashboardBinding toolbarBinding,
      @NonNull TextViewRalewaySemibold tvAmountPayable, @NonNull TextViewRalewayRegular tvBillingAddress,
      @NonNull TextViewRalewayRegular tvBillingCellNumber, @NonNull TextViewRalewayMedium tvBillingName,
      @NonNull TextViewRalewayRegular tvCGST, @NonNull TextViewRalewayRegular tvDiscount,
      @NonNull TextViewRalewayRegular tvIGST, @NonNull TextViewRalewayRegular tvSGST,
      @NonNull TextViewRalewayRegular tvShippingAddress,
      @NonNull TextViewRalewayRegular tvShippingCellNumber,
      @NonNull TextViewRalewayRegular tvShippingCharges, @NonNull TextViewRalewayMedium tvShippingName,
      @NonNull TextViewRalewayRegular tvTotalValue,
      @NonNull TextViewRalewayRegular tvlblAddSelectShippingAddress,
      @NonNull TextViewRalewaySemibold tvlblAmountPayable,
      @NonNull TextViewRalewaySemibold tvlblBillingAddress,
      @NonNull TextViewRalewayMedium tvlblBillingChange,
      @NonNull TextViewRalewayMedium tvlblBillingEdit, @NonNull TextViewRalewayRegular tvlblCGST,
      @NonNull TextViewRalewayRegular tvlblDiscount, @NonNull TextViewRalewaySemibold tvlblEmptyList,
      @NonNull TextViewRalewayRegular tvlblIGST, @NonNull TextViewRalewayRegular tvlblSGST,
      @NonNull TextViewRalewaySemibold tvlblShippingAddress,
      @NonNull TextViewRalewayMedium tvlblShippingChange,
      @NonNull TextViewRalewayRegular tvlblShippingCharges, @NonNull TextViewRalewayMedium tvlblShippingEdit,
      @NonNull TextViewRalewayRegular tvlblTotalValue,
      @NonNull TextViewRalewayRegular tvnoAddressMessage) {
    // The constructor stores the root as received and makes no further cast or validation.
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.btnProcessToCheckOut = btnProcessToCheckOut;
    this.chkSameAsBilling = chkSameAsBilling;
    this.ivAlert = ivAlert;
    this.llAddSelectShippingAddress = llAddSelectShippingAddress;
    this.llBoxBillingAddress = llBoxBillingAddress;
    this.llBoxShippingAddress = llBoxShippingAddress;
    this.llCGST = llCGST;
    this.llCartSummary = llCartSummary;
    this.llHeader = llHeader;
    this.llIGST = llIGST;
    this.llMainAddress = llMainAddress;
    this.llNoAddress = llNoAddress;
    this.llSGST = llSGST;
    this.toolbarBinding = toolbarBinding;
    this.tvAmountPayable = tvAmountPayable;
    this.tvBillingAddress = tvBillingAddress;
    this.tvBillingCellNumber = tvBillingCellNumber;
    this.tvBillingName = tvBillingName;
    this.tvCGST = tvCGST;
    this.tvDiscount = tvDiscount;
    this.tvIGST = tvIGST;
    this.tvSGST = tvSGST;
    this.tvShippingAddress = tvShippingAddress;
    this.tvShippingCellNumber = tvShippingCellNumber;
    this.tvShippingCharges = tvShippingCharges;
    this.tvShippingName = tvShippingName;
    this.tvTotalValue = tvTotalValue;
    this.tvlblAddSelectShippingAddress = tvlblAddSelectShippingAddress;
    this.tvlblAmountPayable = tvlblAmountPayable;
    this.tvlblBillingAddress = tvlblBillingAddress;
    this.tvlblBillingChange = tvlblBillingChange;
    this.tvlblBillingEdit = tvlblBillingEdit;
    this.tvlblCGST = tvlblCGST;
    this.tvlblDiscount = tvlblDiscount;
    this.tvlblEmptyList = tvlblEmptyList;
    this.tvlblIGST = tvlblIGST;
    this.tvlblSGST = tvlblSGST;
    this.tvlblShippingAddress = tvlblShippingAddress;
    this.tvlblShippingChange = tvlblShippingChange;
    this.tvlblShippingCharges = tvlblShippingCharges;
    this.tvlblShippingEdit = tvlblShippingEdit;
    this.tvlblTotalValue = tvlblTotalValue;
    this.tvnoAddressMessage = tvnoAddressMessage;
  }

  /**
   * getRoot returns the view passed to bind, which is also the one built by inflate when that path
   * was used.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with a null parent and no attach. The root's layout_ attributes then
   * get no LayoutParams from a parent, because LayoutInflater builds them only when a parent is
   * given.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated for it. attachToRoot stays
    // false so that inflate returns the layout's own root, not the parent, and bind receives the
    // right view.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast twice below. It must also contain every ID
   * looked up here.
   */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    // Each step writes the ID into id before the lookup, so a break leaves id naming the view that
    // failed. For example, if tvDiscount is absent, the lookups through tvCGST succeed, id becomes
    // R.id.tvDiscount, the break skips the rest, and the exception names that ID.
    missingId: {
      id = R.id.btnAddAddress;
      ButtonRalewayRegular btnAddAddress = rootView.findViewById(id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.btnProcessToCheckOut;
      ButtonRalewayRegular btnProcessToCheckOut = rootView.findViewById(id);
      if (btnProcessToCheckOut == null) {
        break missingId;
      }

      id = R.id.chkSameAsBilling;
      CheckBoxRalewayRegular chkSameAsBilling = rootView.findViewById(id);
      if (chkSameAsBilling == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      AppCompatImageView ivAlert = rootView.findViewById(id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.llAddSelectShippingAddress;
      LinearLayout llAddSelectShippingAddress = rootView.findViewById(id);
      if (llAddSelectShippingAddress == null) {
        break missingId;
      }

      id = R.id.llBoxBillingAddress;
      CardView llBoxBillingAddress = rootView.findViewById(id);
      if (llBoxBillingAddress == null) {
        break missingId;
      }

      id = R.id.llBoxShippingAddress;
      CardView llBoxShippingAddress = rootView.findViewById(id);
      if (llBoxShippingAddress == null) {
        break missingId;
      }

      id = R.id.llCGST;
      LinearLayout llCGST = rootView.findViewById(id);
      if (llCGST == null) {
        break missingId;
      }

      id = R.id.llCartSummary;
      CardView llCartSummary = rootView.findViewById(id);
      if (llCartSummary == null) {
        break missingId;
      }

      // There is no null check here, because the root itself is used instead of a child lookup. A
      // non-LinearLayout root fails at this cast with a ClassCastException.
      LinearLayout llHeader = (LinearLayout) rootView;

      id = R.id.llIGST;
      LinearLayout llIGST = rootView.findViewById(id);
      if (llIGST == null) {
        break missingId;
      }

      id = R.id.llMainAddress;
      LinearLayout llMainAddress = rootView.findViewById(id);
      if (llMainAddress == null) {
        break missingId;
      }

      id = R.id.llNoAddress;
      LinearLayout llNoAddress = rootView.findViewById(id);
      if (llNoAddress == null) {
        break missingId;
      }

      id = R.id.llSGST;
      LinearLayout llSGST = rootView.findViewById(id);
      if (llSGST == null) {
        break missingId;
      }

      // The included header is fetched as a plain View, since only its own binding knows the child
      // types.
      id = R.id.toolbarBinding;
      View toolbarBinding = rootView.findViewById(id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The header's bind applies its own required-view checks. A missing child inside the header
      // surfaces from that call, not from this block's break.
      LayoutHeaderDashboardBinding binding_toolbarBinding = LayoutHeaderDashboardBinding.bind(toolbarBinding);

      id = R.id.tvAmountPayable;
      TextViewRalewaySemibold tvAmountPayable = rootView.findViewById(id);
      if (tvAmountPayable == null) {
        break missingId;
      }

      id = R.id.tvBillingAddress;
      TextViewRalewayRegular tvBillingAddress = rootView.findViewById(id);
      if (tvBillingAddress == null) {
        break missingId;
      }

      id = R.id.tvBillingCellNumber;
      TextViewRalewayRegular tvBillingCellNumber = rootView.findViewById(id);
      if (tvBillingCellNumber == null) {
        break missingId;
      }

      id = R.id.tvBillingName;
      TextViewRalewayMedium tvBillingName = rootView.findViewById(id);
      if (tvBillingName == null) {
        break missingId;
      }

      id = R.id.tvCGST;
      TextViewRalewayRegular tvCGST = rootView.findViewById(id);
      if (tvCGST == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextViewRalewayRegular tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvIGST;
      TextViewRalewayRegular tvIGST = rootView.findViewById(id);
      if (tvIGST == null) {
        break missingId;
      }

      id = R.id.tvSGST;
      TextViewRalewayRegular tvSGST = rootView.findViewById(id);
      if (tvSGST == null) {
        break missingId;
      }

      id = R.id.tvShippingAddress;
      TextViewRalewayRegular tvShippingAddress = rootView.findViewById(id);
      if (tvShippingAddress == null) {
        break missingId;
      }

      id = R.id.tvShippingCellNumber;
      TextViewRalewayRegular tvShippingCellNumber = rootView.findViewById(id);
      if (tvShippingCellNumber == null) {
        break missingId;
      }

      id = R.id.tvShippingCharges;
      TextViewRalewayRegular tvShippingCharges = rootView.findViewById(id);
      if (tvShippingCharges == null) {
        break missingId;
      }

      id = R.id.tvShippingName;
      TextViewRalewayMedium tvShippingName = rootView.findViewById(id);
      if (tvShippingName == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      TextViewRalewayRegular tvTotalValue = rootView.findViewById(id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.tvlblAddSelectShippingAddress;
      TextViewRalewayRegular tvlblAddSelectShippingAddress = rootView.findViewById(id);
      if (tvlblAddSelectShippingAddress == null) {
        break missingId;
      }

      id = R.id.tvlblAmountPayable;
      TextViewRalewaySemibold tvlblAmountPayable = rootView.findViewById(id);
      if (tvlblAmountPayable == null) {
        break missingId;
      }

      id = R.id.tvlblBillingAddress;
      TextViewRalewaySemibold tvlblBillingAddress = rootView.findViewById(id);
      if (tvlblBillingAddress == null) {
        break missingId;
      }

      id = R.id.tvlblBillingChange;
      TextViewRalewayMedium tvlblBillingChange = rootView.findViewById(id);
      if (tvlblBillingChange == null) {
        break missingId;
      }

      id = R.id.tvlblBillingEdit;
      TextViewRalewayMedium tvlblBillingEdit = rootView.findViewById(id);
      if (tvlblBillingEdit == null) {
        break missingId;
      }

      id = R.id.tvlblCGST;
      TextViewRalewayRegular tvlblCGST = rootView.findViewById(id);
      if (tvlblCGST == null) {
        break missingId;
      }

      id = R.id.tvlblDiscount;
      TextViewRalewayRegular tvlblDiscount = rootView.findViewById(id);
      if (tvlblDiscount == null) {
        break missingId;
      }

      id = R.id.tvlblEmptyList;
      TextViewRalewaySemibold tvlblEmptyList = rootView.findViewById(id);
      if (tvlblEmptyList == null) {
        break missingId;
      }

      id = R.id.tvlblIGST;
      TextViewRalewayRegular tvlblIGST = rootView.findViewById(id);
      if (tvlblIGST == null) {
        break missingId;
      }

      id = R.id.tvlblSGST;
      TextViewRalewayRegular tvlblSGST = rootView.findViewById(id);
      if (tvlblSGST == null) {
        break missingId;
      }

      id = R.id.tvlblShippingAddress;
      TextViewRalewaySemibold tvlblShippingAddress = rootView.findViewById(id);
      if (tvlblShippingAddress == null) {
        break missingId;
      }

      id = R.id.tvlblShippingChange;
      TextViewRalewayMedium tvlblShippingChange = rootView.findViewById(id);
      if (tvlblShippingChange == null) {
        break missingId;
      }

      id = R.id.tvlblShippingCharges;
      TextViewRalewayRegular tvlblShippingCharges = rootView.findViewById(id);
      if (tvlblShippingCharges == null) {
        break missingId;
      }

      id = R.id.tvlblShippingEdit;
      TextViewRalewayMedium tvlblShippingEdit = rootView.findViewById(id);
      if (tvlblShippingEdit == null) {
        break missingId;
      }

      id = R.id.tvlblTotalValue;
      TextViewRalewayRegular tvlblTotalValue = rootView.findViewById(id);
      if (tvlblTotalValue == null) {
        break missingId;
      }

      id = R.id.tvnoAddressMessage;
      TextViewRalewayRegular tvnoAddressMessage = rootView.findViewById(id);
      if (tvnoAddressMessage == null) {
        break missingId;
      }

      // This point is reached only when every lookup in the block succeeded. The constructor
      // receives the root cast again, together with llHeader, which is the same object.
      return new ActivityCheckoutBinding((LinearLayout) rootView, btnAddAddress,
          btnProcessToCheckOut, chkSameAsBilling, ivAlert, llAddSelectShippingAddress,
          llBoxBillingAddress, llBoxShippingAddress, llCGST, llCartSummary, llHeader, llIGST,
          llMainAddress, llNoAddress, llSGST, binding_toolbarBinding, tvAmountPayable,
          tvBillingAddress, tvBillingCellNumber, tvBillingName, tvCGST, tvDiscount, tvIGST, tvSGST,
          tvShippingAddress, tvShippingCellNumber, tvShippingCharges, tvShippingName, tvTotalValue,
          tvlblAddSelectShippingAddress, tvlblAmountPayable, tvlblBillingAddress, tvlblBillingChange,
          tvlblBillingEdit, tvlblCGST, tvlblDiscount, tvlblEmptyList, tvlblIGST, tvlblSGST,
          tvlblShippingAddress, tvlblShippingChange, tvlblShippingCharges, tvlblShippingEdit,
          tvlblTotalValue, tvnoAddressMessage);
    }
    // The break jumps here. getResourceName turns the int ID into the readable
    // "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException is thrown, so code that wants to handle a layout without a
    // required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
