/*
 * Holds typed references to the views of the order summary layout, so screen code can reach them
 * without repeated lookups. The inflate overloads turn R.layout.activity_ordersummary into a view
 * tree and hand its root to bind. bind finds each required id under that root in a fixed sequence,
 * wraps two included sub-layouts in their own binding objects, and passes everything to the
 * private constructor. It stops at the first id it cannot find and throws a NullPointerException
 * naming that id, so any binding it returns has every field set. An instance keeps no other state:
 * its fields are final and point at views that belong to the inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.EditTextRalewayRegular;
import com.brisavan.base.utils.TextViewRalewayLight;
import com.brisavan.base.utils.TextViewRalewayMedium;
import com.brisavan.base.utils.TextViewRalewayRegular;
import com.brisavan.base.utils.TextViewRalewaySemibold;

/**
 * Callers cannot build this with new because the constructor is private. They must go through
 * inflate, for a fresh tree, or bind, for a tree that already exists. Both paths end in bind's
 * checks.
 */
public final class ActivityOrdersummaryBinding {
  /**
   * The outermost view of the layout. bind casts whatever view it receives to LinearLayout, so a
   * root of any other type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor. Because bind returns
   * only after every lookup succeeds, each one is non-null, which matches its annotation.
   */
  @NonNull
  public final ButtonRalewayRegular btnBackHome;

  @NonNull
  public final ButtonRalewayRegular btnCancelOrder;

  /**
   * Typed as CardView, so only CardView and View members are available on it without a cast.
   */
  @NonNull
  public final CardView cvShippingDetail;

  @NonNull
  public final EditTextRalewayRegular etCouponCode;

  @NonNull
  public final EditTextRalewayRegular etOrderNotes;

  @NonNull
  public final AppCompatImageView ivAddOrderNote;

  @NonNull
  public final AppCompatImageView ivTagCoupon;

  @NonNull
  public final LinearLayout llBillingEmail;

  @NonNull
  public final LinearLayout llCGST;

  @NonNull
  public final LinearLayout llCallCustomer;

  @NonNull
  public final LinearLayout llCartSummary;

  @NonNull
  public final LinearLayout llCouponCode;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llFooter;

  /**
   * This is the same object as rootView, not a separate child. bind takes it by casting the root
   * instead of looking up an id, so changing its visibility or padding changes the whole screen.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llIGST;

  /**
   * Holds the binding object of an included sub-layout, not the view itself. Views inside that
   * sub-layout are reached through this object's own fields.
   */
  @NonNull
  public final LayoutNoDataFoundBinding llNoDataFoundBinding;

  @NonNull
  public final LinearLayout llOrderAddressDetails;

  /**
   * Declared as a CardView even though the neighbouring ll fields are LinearLayouts. Code that
   * moves views between these containers must respect the different type.
   */
  @NonNull
  public final CardView llOrderNotes;

  @NonNull
  public final CardView llPaymentDetails;

  @NonNull
  public final LinearLayout llProductList;

  @NonNull
  public final LinearLayout llSGST;

  @NonNull
  public final LinearLayout llShippingEmail;

  @NonNull
  public final CardView llTaxDetails;

  @NonNull
  public final LinearLayout llTotalAmount;

  @NonNull
  public final LinearLayout llTotalValues;

  /**
   * bind only locates this list. Nothing in this class sets an adapter or layout manager, so it
   * shows no rows until one is attached.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextInputLayout tilCouponCode;

  /**
   * Like llNoDataFoundBinding, this is a binding of an included layout. The raw included view is
   * reachable only through that binding, not through a field here.
   */
  @NonNull
  public final LayoutHeaderDashboardBinding toolbarBinding;

  @NonNull
  public final TextViewRalewaySemibold tvAmountPayable;

  @NonNull
  public final TextViewRalewaySemibold tvApplyCoupon;

  @NonNull
  public final TextViewRalewayMedium tvBillingAddress;

  @NonNull
  public final TextViewRalewayMedium tvBillingEmail;

  @NonNull
  public final TextViewRalewayMedium tvBillingName;

  @NonNull
  public final TextViewRalewayRegular tvCGST;

  @NonNull
  public final TextViewRalewayMedium tvCompanyName;

  @NonNull
  public final TextViewRalewayMedium tvCustomerAddress;

  @NonNull
  public final TextViewRalewayMedium tvCustomerCall;

  @NonNull
  public final TextViewRalewayMedium tvCustomerMobile;

  @NonNull
  public final TextViewRalewayMedium tvCustomerName;

  @NonNull
  public final TextViewRalewayMedium tvDescription;

  @NonNull
  public final TextViewRalewayRegular tvDiscount;

  @NonNull
  public final TextViewRalewayMedium tvGST;

  @NonNull
  public final TextViewRalewayRegular tvIGST;

  @NonNull
  public final TextViewRalewayMedium tvOrderDate;

  @NonNull
  public final TextViewRalewayMedium tvOrderDeliveryDate;

  @NonNull
  public final TextViewRalewaySemibold tvOrderNo;

  @NonNull
  public final TextViewRalewayMedium tvOrderNotesTitle;

  @NonNull
  public final TextViewRalewayMedium tvOrderTotalAmount;

  @NonNull
  public final TextViewRalewayMedium tvOrderTotalItems;

  @NonNull
  public final TextViewRalewayMedium tvPaymentDetails;

  @NonNull
  public final TextViewRalewayRegular tvPaymentID;

  @NonNull
  public final TextViewRalewayMedium tvPayvia;

  @NonNull
  public final TextViewRalewayRegular tvSGST;

  @NonNull
  public final TextViewRalewayMedium tvShippingAddress;

  @NonNull
  public final TextViewRalewayRegular tvShippingCharges;

  @NonNull
  public final TextViewRalewayMedium tvShippingEmail;

  @NonNull
  public final TextViewRalewayMedium tvShippingName;

  @NonNull
  public final TextViewRalewayRegular tvTotalValue;

  @NonNull
  public final TextViewRalewaySemibold tvlblAmountPayable;

  @NonNull
  public final TextViewRalewayRegular tvlblBillingAddress;

  @NonNull
  public final TextViewRalewaySemibold tvlblBillingDetails;

  @NonNull
  public final TextViewRalewayRegular tvlblBillingEmail;

  @NonNull
  public final TextViewRalewayRegular tvlblBillingName;

  @NonNull
  public final TextViewRalewayRegular tvlblCGST;

  @NonNull
  public final TextViewRalewayRegular tvlblCompanyName;

  @NonNull
  public final TextViewRalewayRegular tvlblCusCity;

  @NonNull
  public final TextViewRalewayRegular tvlblCusName;

  @NonNull
  public final TextViewRalewayMedium tvlblCustomerDetails;

  @NonNull
  public final TextViewRalewayMedium tvlblDescription;

  @NonNull
  public final TextViewRalewayRegular tvlblDiscount;

  @NonNull
  public final TextViewRalewayRegular tvlblGSTIn;

  @NonNull
  public final TextViewRalewayRegular tvlblIGST;

  @NonNull
  public final TextViewRalewayRegular tvlblMobileNumber;

  @NonNull
  public final TextViewRalewayRegular tvlblOptions;

  @NonNull
  public final TextViewRalewayRegular tvlblPayVia;

  @NonNull
  public final TextViewRalewayRegular tvlblPaymentID;

  @NonNull
  public final TextViewRalewayRegular tvlblSGST;

  @NonNull
  public final TextViewRalewayRegular tvlblShippingAddress;

  @NonNull
  public final TextViewRalewayRegular tvlblShippingCharges;

  @NonNull
  public final TextViewRalewaySemibold tvlblShippingDetails;

  @NonNull
  public final TextViewRalewayRegular tvlblShippingEmail;

  @NonNull
  public final TextViewRalewayRegular tvlblShippingName;

  @NonNull
  public final TextViewRalewayLight tvlblTotalAmount;

  @NonNull
  public final TextViewRalewayRegular tvlblTotalValue;

  /**
   * Stores the already-checked references without validating them. Many parameters share a type,
   * for example dozens of TextViewRalewayRegular, so swapping two arguments in the call from bind
   * would still compile and silently wire the wrong views. Keep the parameter order and the call's
   * argument order in step.
   */
  private ActivityOrdersummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRalewayRegular btnBackHome, @NonNull ButtonRalewayRegular btnCancelOrder,
      @NonNull CardView cvShippingDetail, @NonNull EditTextRalewayRegular etCouponCode,
      @NonNull EditTextRalewayRegular etOrderNotes, @NonNull AppCompatImageView ivAddOrderNote,
      @NonNull AppCompatImageView ivTagCoupon, @NonNull LinearLayout llBillingEmail,
      @NonNull LinearLayout llCGST, @NonNull LinearLayout llCallCustomer,
      @NonNull LinearLayout llCartSummary, @NonNull LinearLayout llCouponCode,
      @NonNull LinearLayout llDescription, @NonNull LinearLayout llFooter,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llIGST,
      @NonNull LayoutNoDataFoundBinding llNoDataFoundBinding,
      @NonNull LinearLayout llOrderAddressDetails, @NonNull CardView llOrderNotes,
      @NonNull CardView llPaymentDetails, @NonNull LinearLayout llProductList,
      @NonNull LinearLayout llSGST, @NonNull LinearLayout llShippingEmail,
      @NonNull CardView llTaxDetails, @NonNull LinearLayout llTotalAmount,
      @NonNull LinearLayout llTotalValues, @NonNull RecyclerView rvItems,
      @NonNull TextInputLayout tilCouponCode, @NonNull LayoutHeaderDashboardBinding toolbarBinding,
      @NonNull TextViewRalewaySemibold tvAmountPayable,
      @NonNull TextViewRalewaySemibold tvApplyCoupon, @NonNull TextViewRalewayMedium tvBillingAddress,
      @NonNull TextViewRalewayMedium tvBillingEmail, @NonNull TextViewRalewayMedium tvBillingName,
      @NonNull TextViewRalewayRegular tvCGST, @NonNull TextViewRalewayMedium tvCompanyName,
      @NonNull TextViewRalewayMedium tvCustomerAddress,
      @NonNull TextViewRalewayMedium tvCustomerCall,
      @NonNull TextViewRalewayMedium tvCustomerMobile,
      @NonNull TextViewRalewayMedium tvCustomerName, @NonNull TextViewRalewayMedium tvDescription,
      @NonNull TextViewRalewayRegular tvDiscount, @NonNull TextViewRalewayMedium tvGST,
      @NonNull TextViewRalewayRegular tvIGST, @NonNull TextViewRalewayMedium tvOrderDate,
      @NonNull TextViewRalewayMedium tvOrderDeliveryDate, @NonNull TextViewRalewaySemibold tvOrderNo,
      @NonNull TextViewRalewayMedium tvOrderNotesTitle,
      @NonNull TextViewRalewayMedium tvOrderTotalAmount,
      @NonNull TextViewRalewayMedium tvOrderTotalItems,
      @NonNull TextViewRalewayMedium tvPaymentDetails, @NonNull TextViewRalewayRegular tvPaymentID,
      @NonNull TextViewRalewayMedium tvPayvia, @NonNull TextViewRalewayRegular tvSGST,
      @NonNull TextViewRalewayMedium tvShippingAddress,
      @NonNull TextViewRalewayRegular tvShippingCharges,
      @NonNull TextViewRalewayMedium tvShippingEmail, @NonNull TextViewRalewayMedium tvShippingName,
      @NonNull TextViewRalewayRegular tvTotalValue,
      @NonNull TextViewRalewaySemibold tvlblAmountPayable,
      @NonNull TextViewRalewayRegular tvlblBillingAddress,
      @NonNull TextViewRalewaySemibold tvlblBillingDetails,
      @NonNull TextViewRalewayRegular tvlblBillingEmail,
      @NonNull TextViewRalewayRegular tvlblBillingName, @NonNull TextViewRalewayRegular tvlblCGST,
      @NonNull TextViewRalewayRegular tvlblCompanyName, @NonNull TextViewRalewayRegular tvlblCusCity,
      @NonNull TextViewRalewayRegular tvlblCusName,
      @NonNull TextViewRalewayMedium tvlblCustomerDetails,
      @NonNull TextViewRalewayMedium tvlblDescription,
      @NonNull TextViewRalewayRegular tvlblDiscount, @NonNull TextViewRalewayRegular tvlblGSTIn,
      @NonNull TextViewRalewayRegular tvlblIGST, @NonNull TextViewRalewayRegular tvlblMobileNumber,
      @NonNull TextViewRalewayRegular tvlblOptions, @NonNull TextViewRalewayRegular tvlblPayVia,
      @NonNull TextViewRalewayRegular tvlblPaymentID, @NonNull TextViewRalewayRegular tvlblSGST,
      @NonNull TextViewRalewayRegular tvlblShippingAddress,
      @NonNull TextViewRalewayRegular tvlblShippingCharges,
      @NonNull TextViewRalewaySemibold tvlblShippingDetails,
      @NonNull TextViewRalewayRegular tvlblShippingEmail,
      @NonNull TextViewRalewayRegular tvlblShippingName,
      @NonNull TextViewRalewayLight tvlblTotalAmount,
      @NonNull TextViewRalewayRegular tvlblTotalValue) {
    // rootView and llHeader receive the same object from bind, so both fields alias one
    // LinearLayout.
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.btnCancelOrder = btnCancelOrder;
    this.cvShippingDetail = cvShippingDetail;
    this.etCouponCode = etCouponCode;
    this.etOrderNotes = etOrderNotes;
    this.ivAddOrderNote = ivAddOrderNote;
    this.ivTagCoupon = ivTagCoupon;
    this.llBillingEmail = llBillingEmail;
    this.llCGST = llCGST;
    this.llCallCustomer = llCallCustomer;
    this.llCartSummary = llCartSummary;
    this.llCouponCode = llCouponCode;
    this.llDescription = llDescription;
    this.llFooter = llFooter;
    this.llHeader = llHeader;
    this.llIGST = llIGST;
    // Receives the sub-binding built in bind, so callers never have to bind the included layout
    // themselves.
    this.llNoDataFoundBinding = llNoDataFoundBinding;
    this.llOrderAddressDetails = llOrderAddressDetails;
    this.llOrderNotes = llOrderNotes;
    this.llPaymentDetails = llPaymentDetails;
    this.llProductList = llProductList;
    this.llSGST = llSGST;
    this.llShippingEmail = llShippingEmail;
    this.llTaxDetails = llTaxDetails;
    this.llTotalAmount = llTotalAmount;
    this.llTotalValues = llTotalValues;
    this.rvItems = rvItems;
    this.tilCouponCode = tilCouponCode;
    // Receives the sub-binding for the included toolbar layout, not the raw View found by id.
    this.toolbarBinding = toolbarBinding;
    this.tvAmountPayable = tvAmountPayable;
    this.tvApplyCoupon = tvApplyCoupon;
    this.tvBillingAddress = tvBillingAddress;
    this.tvBillingEmail = tvBillingEmail;
    this.tvBillingName = tvBillingName;
    this.tvCGST = tvCGST;
    this.tvCompanyName = tvCompanyName;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerCall = tvCustomerCall;
    this.tvCustomerMobile = tvCustomerMobile;
    this.tvCustomerName = tvCustomerName;
    this.tvDescription = tvDescription;
    this.tvDiscount = tvDiscount;
    this.tvGST = tvGST;
    this.tvIGST = tvIGST;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderDeliveryDate = tvOrderDeliveryDate;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNotesTitle = tvOrderNotesTitle;
    this.tvOrderTotalAmount = tvOrderTotalAmount;
    this.tvOrderTotalItems = tvOrderTotalItems;
    this.tvPaymentDetails = tvPaymentDetails;
    this.tvPaymentID = tvPaymentID;
    this.tvPayvia = tvPayvia;
    this.tvSGST = tvSGST;
    this.tvShippingAddress = tvShippingAddress;
    this.tvShippingCharges = tvShippingCharges;
    this.tvShippingEmail = tvShippingEmail;
    this.tvShippingName = tvShippingName;
    this.tvTotalValue = tvTotalValue;
    this.tvlblAmountPayable = tvlblAmountPayable;
    this.tvlblBillingAddress = tvlblBillingAddress;
    this.tvlblBillingDetails = tvlblBillingDetails;
    this.tvlblBillingEmail = tvlblBillingEmail;
    this.tvlblBillingName = tvlblBillingName;
    this.tvlblCGST = tvlblCGST;
    this.tvlblCompanyName = tvlblCompanyName;
    this.tvlblCusCity = tvlblCusCity;
    this.tvlblCusName = tvlblCusName;
    this.tvlblCustomerDetails = tvlblCustomerDetails;
    this.tvlblDescription = tvlblDescription;
    this.tvlblDiscount = tvlblDiscount;
    this.tvlblGSTIn = tvlblGSTIn;
    this.tvlblIGST = tvlblIGST;
    this.tvlblMobileNumber = tvlblMobileNumber;
    this.tvlblOptions = tvlblOptions;
    this.tvlblPayVia = tvlblPayVia;
    this.tvlblPaymentID = tvlblPaymentID;
    this.tvlblSGST = tvlblSGST;
    this.tvlblShippingAddress = tvlblShippingAddress;
    this.tvlblShippingCharges = tvlblShippingCharges;
    this.tvlblShippingDetails = tvlblShippingDetails;
    this.tvlblShippingEmail = tvlblShippingEmail;
    this.tvlblShippingName = tvlblShippingName;
    this.tvlblTotalAmount = tvlblTotalAmount;
    this.tvlblTotalValue = tvlblTotalValue;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. This is the view to hand to
   * setContentView or to add to a container when inflate was called without attaching.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching. The root therefore gets no layout params from a container and
   * is not added anywhere; the caller must place getRoot() in the hierarchy itself.
   */
  @NonNull
  public static ActivityOrdersummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater can build layout params that fit that parent, even though
   * attaching is handled separately below. When attachToParent is true, parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ActivityOrdersummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to inflate is always false, on purpose. With true, LayoutInflater
    // returns the parent instead of the layout root, and bind would then search from, and cast,
    // the wrong view. Attaching by hand afterwards keeps root pointing at the layout's own top
    // view.
    View root = inflater.inflate(R.layout.activity_ordersummary, parent, false);
    if (attachToParent) {
      // Adds the view before bind runs, so if a required id is missing, the view stays attached to
      // the parent even though an exception is thrown.
      parent.addView(root);
    }
    // The result of bind, or its exception, passes straight to the caller. No view is looked up
    // here.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and that contains every required id, for
   * example one inflated elsewhere from the same layout. It either returns a fully populated
   * binding or throws; it never returns null or a partial binding.
   */
  @NonNull
  public static ActivityOrdersummaryBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the throw after the labelled
    // block can name exactly that id.
    int id;
    // A labelled block instead of a loop or a chain of ifs. Any break jumps past the return to the
    // error path, and reaching the return means every lookup passed.
    missingId: {
      // View.findViewById checks rootView itself and then its descendants, and returns the first
      // match. If two views share an id, only that first one is bound.
      id = R.id.btnBackHome;
      // The typed local relies on the generic findViewById. A view that exists under this id but
      // has another type causes a ClassCastException here, not the missing-id
      // NullPointerException.
      ButtonRalewayRegular btnBackHome = rootView.findViewById(id);
      if (btnBackHome == null) {
        // Lookups run in a fixed sequence and stop at the first absence. If both btnBackHome and
        // rvItems were absent, the exception would name only btnBackHome; after one missing id is
        // restored, the next call reports the next one.
        break missingId;
      }

      id = R.id.btnCancelOrder;
      ButtonRalewayRegular btnCancelOrder = rootView.findViewById(id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.cvShippingDetail;
      // A CardView lookup behaves like the others; only the declared type of the local differs.
      CardView cvShippingDetail = rootView.findViewById(id);
      if (cvShippingDetail == null) {
        break missingId;
      }

      id = R.id.etCouponCode;
      // Input fields are only located here. Their text, hints and listeners stay as the layout
      // defines them until screen code changes them.
      EditTextRalewayRegular etCouponCode = rootView.findViewById(id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.etOrderNotes;
      EditTextRalewayRegular etOrderNotes = rootView.findViewById(id);
      if (etOrderNotes == null) {
        break missingId;
      }

      id = R.id.ivAddOrderNote;
      AppCompatImageView ivAddOrderNote = rootView.findViewById(id);
      if (ivAddOrderNote == null) {
        break missingId;
      }

      id = R.id.ivTagCoupon;
      AppCompatImageView ivTagCoupon = rootView.findViewById(id);
      if (ivTagCoupon == null) {
        break missingId;
      }

      id = R.id.llBillingEmail;
      LinearLayout llBillingEmail = rootView.findViewById(id);
      if (llBillingEmail == null) {
        break missingId;
      }

      id = R.id.llCGST;
      LinearLayout llCGST = rootView.findViewById(id);
      if (llCGST == null) {
        break missingId;
      }

      id = R.id.llCallCustomer;
      LinearLayout llCallCustomer = rootView.findViewById(id);
      if (llCallCustomer == null) {
        break missingId;
      }

      id = R.id.llCartSummary;
      LinearLayout llCartSummary = rootView.findViewById(id);
      if (llCartSummary == null) {
        break missingId;
      }

      id = R.id.llCouponCode;
      LinearLayout llCouponCode = rootView.findViewById(id);
      if (llCouponCode == null) {
        break missingId;
      }

      id = R.id.llDescription;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = rootView.findViewById(id);
      if (llFooter == null) {
        break missingId;
      }

      // No lookup for this one, because it is the root itself. If the root is not a LinearLayout,
      // the ClassCastException is raised at this step, after the earlier ids have already been
      // found.
      LinearLayout llHeader = (LinearLayout) rootView;

      id = R.id.llIGST;
      LinearLayout llIGST = rootView.findViewById(id);
      if (llIGST == null) {
        break missingId;
      }

      id = R.id.llNoDataFoundBinding;
      // Kept as plain View, because it is needed only as input to the sub-layout's bind and is
      // never stored directly.
      View llNoDataFoundBinding = rootView.findViewById(id);
      if (llNoDataFoundBinding == null) {
        break missingId;
      }
      // Delegates to LayoutNoDataFoundBinding.bind, so whatever that method requires inside the
      // included layout applies here too. Its result, not the view, is what goes to the
      // constructor.
      LayoutNoDataFoundBinding binding_llNoDataFoundBinding = LayoutNoDataFoundBinding.bind(llNoDataFoundBinding);

      id = R.id.llOrderAddressDetails;
      LinearLayout llOrderAddressDetails = rootView.findViewById(id);
      if (llOrderAddressDetails == null) {
        break missingId;
      }

      id = R.id.llOrderNotes;
      // Found with the ll prefix but as a CardView. If the layout declared a LinearLayout with
      // this id, the cast would fail here.
      CardView llOrderNotes = rootView.findViewById(id);
      if (llOrderNotes == null) {
        break missingId;
      }

      id = R.id.llPaymentDetails;
      CardView llPaymentDetails = rootView.findViewById(id);
      if (llPaymentDetails == null) {
        break missingId;
      }

      id = R.id.llProductList;
      LinearLayout llProductList = rootView.findViewById(id);
      if (llProductList == null) {
        break missingId;
      }

      id = R.id.llSGST;
      LinearLayout llSGST = rootView.findViewById(id);
      if (llSGST == null) {
        break missingId;
      }

      id = R.id.llShippingEmail;
      LinearLayout llShippingEmail = rootView.findViewById(id);
      if (llShippingEmail == null) {
        break missingId;
      }

      id = R.id.llTaxDetails;
      CardView llTaxDetails = rootView.findViewById(id);
      if (llTaxDetails == null) {
        break missingId;
      }

      id = R.id.llTotalAmount;
      LinearLayout llTotalAmount = rootView.findViewById(id);
      if (llTotalAmount == null) {
        break missingId;
      }

      id = R.id.llTotalValues;
      LinearLayout llTotalValues = rootView.findViewById(id);
      if (llTotalValues == null) {
        break missingId;
      }

      id = R.id.rvItems;
      // A missing or mistyped list is caught at bind time instead of when an adapter is first
      // attached.
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tilCouponCode;
      // TextInputLayout comes from the Material components library. The layout must declare that
      // exact type, or a subclass, under this id.
      TextInputLayout tilCouponCode = rootView.findViewById(id);
      if (tilCouponCode == null) {
        break missingId;
      }

      id = R.id.toolbarBinding;
      // The included toolbar is looked up as a plain View for the same reason as
      // llNoDataFoundBinding: only its binding is kept.
      View toolbarBinding = rootView.findViewById(id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Delegates to LayoutHeaderDashboardBinding.bind. Any requirement that method places on the
      // toolbar's own views is enforced during this call, before the remaining lookups below.
      LayoutHeaderDashboardBinding binding_toolbarBinding = LayoutHeaderDashboardBinding.bind(toolbarBinding);

      // The text views from here on are only located. Every text they show is set later by screen
      // code or by the layout itself.
      id = R.id.tvAmountPayable;
      TextViewRalewaySemibold tvAmountPayable = rootView.findViewById(id);
      if (tvAmountPayable == null) {
        break missingId;
      }

      id = R.id.tvApplyCoupon;
      TextViewRalewaySemibold tvApplyCoupon = rootView.findViewById(id);
      if (tvApplyCoupon == null) {
        break missingId;
      }

      id = R.id.tvBillingAddress;
      TextViewRalewayMedium tvBillingAddress = rootView.findViewById(id);
      if (tvBillingAddress == null) {
        break missingId;
      }

      id = R.id.tvBillingEmail;
      TextViewRalewayMedium tvBillingEmail = rootView.findViewById(id);
      if (tvBillingEmail == null) {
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

      id = R.id.tvCompanyName;
      TextViewRalewayMedium tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvCustomerAddress;
      TextViewRalewayMedium tvCustomerAddress = rootView.findViewById(id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomerCall;
      TextViewRalewayMedium tvCustomerCall = rootView.findViewById(id);
      if (tvCustomerCall == null) {
        break missingId;
      }

      id = R.id.tvCustomerMobile;
      TextViewRalewayMedium tvCustomerMobile = rootView.findViewById(id);
      if (tvCustomerMobile == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextViewRalewayMedium tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextViewRalewayMedium tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextViewRalewayRegular tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvGST;
      TextViewRalewayMedium tvGST = rootView.findViewById(id);
      if (tvGST == null) {
        break missingId;
      }

      id = R.id.tvIGST;
      TextViewRalewayRegular tvIGST = rootView.findViewById(id);
      if (tvIGST == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextViewRalewayMedium tvOrderDate = rootView.findViewById(id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderDeliveryDate;
      TextViewRalewayMedium tvOrderDeliveryDate = rootView.findViewById(id);
      if (tvOrderDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextViewRalewaySemibold tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderNotesTitle;
      TextViewRalewayMedium tvOrderNotesTitle = rootView.findViewById(id);
      if (tvOrderNotesTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalAmount;
      TextViewRalewayMedium tvOrderTotalAmount = rootView.findViewById(id);
      if (tvOrderTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalItems;
      TextViewRalewayMedium tvOrderTotalItems = rootView.findViewById(id);
      if (tvOrderTotalItems == null) {
        break missingId;
      }

      id = R.id.tvPaymentDetails;
      TextViewRalewayMedium tvPaymentDetails = rootView.findViewById(id);
      if (tvPaymentDetails == null) {
        break missingId;
      }

      id = R.id.tvPaymentID;
      TextViewRalewayRegular tvPaymentID = rootView.findViewById(id);
      if (tvPaymentID == null) {
        break missingId;
      }

      id = R.id.tvPayvia;
      TextViewRalewayMedium tvPayvia = rootView.findViewById(id);
      if (tvPayvia == null) {
        break missingId;
      }

      id = R.id.tvSGST;
      TextViewRalewayRegular tvSGST = rootView.findViewById(id);
      if (tvSGST == null) {
        break missingId;
      }

      id = R.id.tvShippingAddress;
      TextViewRalewayMedium tvShippingAddress = rootView.findViewById(id);
      if (tvShippingAddress == null) {
        break missingId;
      }

      id = R.id.tvShippingCharges;
      TextViewRalewayRegular tvShippingCharges = rootView.findViewById(id);
      if (tvShippingCharges == null) {
        break missingId;
      }

      id = R.id.tvShippingEmail;
      TextViewRalewayMedium tvShippingEmail = rootView.findViewById(id);
      if (tvShippingEmail == null) {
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

      // The tvlbl views are looked up exactly like the tv views. A missing one fails bind just as
      // hard, even though it may only ever show fixed text.
      id = R.id.tvlblAmountPayable;
      TextViewRalewaySemibold tvlblAmountPayable = rootView.findViewById(id);
      if (tvlblAmountPayable == null) {
        break missingId;
      }

      id = R.id.tvlblBillingAddress;
      TextViewRalewayRegular tvlblBillingAddress = rootView.findViewById(id);
      if (tvlblBillingAddress == null) {
        break missingId;
      }

      id = R.id.tvlblBillingDetails;
      TextViewRalewaySemibold tvlblBillingDetails = rootView.findViewById(id);
      if (tvlblBillingDetails == null) {
        break missingId;
      }

      id = R.id.tvlblBillingEmail;
      TextViewRalewayRegular tvlblBillingEmail = rootView.findViewById(id);
      if (tvlblBillingEmail == null) {
        break missingId;
      }

      id = R.id.tvlblBillingName;
      TextViewRalewayRegular tvlblBillingName = rootView.findViewById(id);
      if (tvlblBillingName == null) {
        break missingId;
      }

      id = R.id.tvlblCGST;
      TextViewRalewayRegular tvlblCGST = rootView.findViewById(id);
      if (tvlblCGST == null) {
        break missingId;
      }

      id = R.id.tvlblCompanyName;
      TextViewRalewayRegular tvlblCompanyName = rootView.findViewById(id);
      if (tvlblCompanyName == null) {
        break missingId;
      }

      id = R.id.tvlblCusCity;
      TextViewRalewayRegular tvlblCusCity = rootView.findViewById(id);
      if (tvlblCusCity == null) {
        break missingId;
      }

      id = R.id.tvlblCusName;
      TextViewRalewayRegular tvlblCusName = rootView.findViewById(id);
      if (tvlblCusName == null) {
        break missingId;
      }

      id = R.id.tvlblCustomerDetails;
      TextViewRalewayMedium tvlblCustomerDetails = rootView.findViewById(id);
      if (tvlblCustomerDetails == null) {
        break missingId;
      }

      id = R.id.tvlblDescription;
      TextViewRalewayMedium tvlblDescription = rootView.findViewById(id);
      if (tvlblDescription == null) {
        break missingId;
      }

      id = R.id.tvlblDiscount;
      TextViewRalewayRegular tvlblDiscount = rootView.findViewById(id);
      if (tvlblDiscount == null) {
        break missingId;
      }

      id = R.id.tvlblGSTIn;
      TextViewRalewayRegular tvlblGSTIn = rootView.findViewById(id);
      if (tvlblGSTIn == null) {
        break missingId;
      }

      id = R.id.tvlblIGST;
      TextViewRalewayRegular tvlblIGST = rootView.findViewById(id);
      if (tvlblIGST == null) {
        break missingId;
      }

      id = R.id.tvlblMobileNumber;
      TextViewRalewayRegular tvlblMobileNumber = rootView.findViewById(id);
      if (tvlblMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvlblOptions;
      TextViewRalewayRegular tvlblOptions = rootView.findViewById(id);
      if (tvlblOptions == null) {
        break missingId;
      }

      id = R.id.tvlblPayVia;
      TextViewRalewayRegular tvlblPayVia = rootView.findViewById(id);
      if (tvlblPayVia == null) {
        break missingId;
      }

      id = R.id.tvlblPaymentID;
      TextViewRalewayRegular tvlblPaymentID = rootView.findViewById(id);
      if (tvlblPaymentID == null) {
        break missingId;
      }

      id = R.id.tvlblSGST;
      TextViewRalewayRegular tvlblSGST = rootView.findViewById(id);
      if (tvlblSGST == null) {
        break missingId;
      }

      id = R.id.tvlblShippingAddress;
      TextViewRalewayRegular tvlblShippingAddress = rootView.findViewById(id);
      if (tvlblShippingAddress == null) {
        break missingId;
      }

      id = R.id.tvlblShippingCharges;
      TextViewRalewayRegular tvlblShippingCharges = rootView.findViewById(id);
      if (tvlblShippingCharges == null) {
        break missingId;
      }

      id = R.id.tvlblShippingDetails;
      TextViewRalewaySemibold tvlblShippingDetails = rootView.findViewById(id);
      if (tvlblShippingDetails == null) {
        break missingId;
      }

      id = R.id.tvlblShippingEmail;
      TextViewRalewayRegular tvlblShippingEmail = rootView.findViewById(id);
      if (tvlblShippingEmail == null) {
        break missingId;
      }

      id = R.id.tvlblShippingName;
      TextViewRalewayRegular tvlblShippingName = rootView.findViewById(id);
      if (tvlblShippingName == null) {
        break missingId;
      }

      id = R.id.tvlblTotalAmount;
      TextViewRalewayLight tvlblTotalAmount = rootView.findViewById(id);
      if (tvlblTotalAmount == null) {
        break missingId;
      }

      // This is the final lookup. Getting past it means every required id was found with a
      // compatible type.
      id = R.id.tvlblTotalValue;
      TextViewRalewayRegular tvlblTotalValue = rootView.findViewById(id);
      if (tvlblTotalValue == null) {
        break missingId;
      }

      // Passes the two sub-bindings in place of their raw views, and passes rootView as both the
      // root and llHeader. The argument order must match the constructor's parameter order one for
      // one.
      return new ActivityOrdersummaryBinding((LinearLayout) rootView, btnBackHome, btnCancelOrder,
          cvShippingDetail, etCouponCode, etOrderNotes, ivAddOrderNote, ivTagCoupon,
          llBillingEmail, llCGST, llCallCustomer, llCartSummary, llCouponCode, llDescription,
          llFooter, llHeader, llIGST, binding_llNoDataFoundBinding, llOrderAddressDetails, llOrderNotes,
          llPaymentDetails, llProductList, llSGST, llShippingEmail, llTaxDetails, llTotalAmount,
          llTotalValues, rvItems, tilCouponCode, binding_toolbarBinding, tvAmountPayable, tvApplyCoupon,
          tvBillingAddress, tvBillingEmail, tvBillingName, tvCGST, tvCompanyName, tvCustomerAddress,
          tvCustomerCall, tvCustomerMobile, tvCustomerName, tvDescription, tvDiscount, tvGST,
          tvIGST, tvOrderDate, tvOrderDeliveryDate, tvOrderNo, tvOrderNotesTitle,
          tvOrderTotalAmount, tvOrderTotalItems, tvPaymentDetails, tvPaymentID, tvPayvia, tvSGST,
          tvShippingAddress, tvShippingCharges, tvShippingEmail, tvShippingName, tvTotalValue,
          tvlblAmountPayable, tvlblBillingAddress, tvlblBillingDetails, tvlblBillingEmail,
          tvlblBillingName, tvlblCGST, tvlblCompanyName, tvlblCusCity, tvlblCusName,
          tvlblCustomerDetails, tvlblDescription, tvlblDiscount, tvlblGSTIn, tvlblIGST,
          tvlblMobileNumber, tvlblOptions, tvlblPayVia, tvlblPaymentID, tvlblSGST, tvlblShippingAddress,
          tvlblShippingCharges, tvlblShippingDetails, tvlblShippingEmail, tvlblShippingName,
          tvlblTotalAmount, tvlblTotalValue);
    }
    // Reached only through a break, when id still holds the failed lookup. getResourceName turns
    // it into the package:type/entry form; for a missing tvOrderNo it gives a name ending in
    // ":id/tvOrderNo", which makes the broken layout easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException rather than a checked exception. Code
    // that wants to recover from a mismatched layout has to catch that type around inflate or
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
