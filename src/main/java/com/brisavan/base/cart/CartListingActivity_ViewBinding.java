/*
 * Binds each view field of a CartListingActivity to the view with the matching id inside a given
 * root view, and later releases those references. The constructor looks up every id once through
 * ButterKnife's Utils.findRequiredViewAsType. That call casts the found view to the requested
 * class and throws an exception naming the field when the id is absent. unbind must come after the
 * constructor and may run only once. It clears the stored activity and nulls each field the
 * constructor assigned, so the activity stops holding the view tree.
 */
package com.brisavan.base.cart;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.EditTextRalewayRegular;

public class CartListingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set in the constructor and reset to null by unbind,
   * which treats null as its "already unbound" marker.
   */
  private CartListingActivity target;

  /**
   * source must be the root that contains every id listed below, usually the activity's content
   * view. A missing id or a view of another class throws at that field, so the fields after it are
   * left unassigned.
   */
  public CartListingActivity_ViewBinding(CartListingActivity target, View source) {
    this.target = target;

    // The field and its id are named differently here: the list is found under
    // R.id.rvEditOrderDetails, so the layout must keep that id.
    target.rvCartListing = Utils.findRequiredViewAsType(source, R.id.rvEditOrderDetails, "field 'rvCartListing'", RecyclerView.class);
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
    // Likewise the refresh layout is found under R.id.srEditOrderDetails, not an id matching the
    // field name.
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.srEditOrderDetails, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.btnProcessToCheckOut = Utils.findRequiredViewAsType(source, R.id.btnProcessToCheckOut, "field 'btnProcessToCheckOut'", AppCompatButton.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.llFooter, "field 'llFooter'", LinearLayout.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.tvPriceCount = Utils.findRequiredViewAsType(source, R.id.tvPriceCount, "field 'tvPriceCount'", AppCompatTextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.tvNoDataTitle = Utils.findRequiredViewAsType(source, R.id.tvNoDataTitle, "field 'tvNoDataTitle'", AppCompatTextView.class);
    target.tvNoDataDescription = Utils.findRequiredViewAsType(source, R.id.tvNoDataDescription, "field 'tvNoDataDescription'", AppCompatTextView.class);
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    // This uses the app's own ButtonRalewayRegular class, so the layout must declare that type or
    // a subclass, or the cast check throws.
    target.btnRequestProduct = Utils.findRequiredViewAsType(source, R.id.btnRequestProduct, "field 'btnRequestProduct'", ButtonRalewayRegular.class);
    target.tvlblOptions = Utils.findRequiredViewAsType(source, R.id.tvlblOptions, "field 'tvlblOptions'", AppCompatTextView.class);
    // The same holds here for EditTextRalewayRegular: any other widget type at this id fails the
    // cast.
    target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.etCouponCode, "field 'etCouponCode'", EditTextRalewayRegular.class);
    // The coupon field and its TextInputLayout wrapper are bound separately, so each needs its own
    // id in the layout.
    target.tilCouponCode = Utils.findRequiredViewAsType(source, R.id.tilCouponCode, "field 'tilCouponCode'", TextInputLayout.class);
    target.llCouponCode = Utils.findRequiredViewAsType(source, R.id.llCouponCode, "field 'llCouponCode'", LinearLayout.class);
    target.tvlblTotalValue = Utils.findRequiredViewAsType(source, R.id.tvlblTotalValue, "field 'tvlblTotalValue'", AppCompatTextView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tvTotalValue, "field 'tvTotalValue'", AppCompatTextView.class);
    target.tvlblShippingCharges = Utils.findRequiredViewAsType(source, R.id.tvlblShippingCharges, "field 'tvlblShippingCharges'", AppCompatTextView.class);
    target.tvShippingCharges = Utils.findRequiredViewAsType(source, R.id.tvShippingCharges, "field 'tvShippingCharges'", AppCompatTextView.class);
    target.tvlblDiscount = Utils.findRequiredViewAsType(source, R.id.tvlblDiscount, "field 'tvlblDiscount'", AppCompatTextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", AppCompatTextView.class);
    target.tvlblAmountPayable = Utils.findRequiredViewAsType(source, R.id.tvlblAmountPayable, "field 'tvlblAmountPayable'", AppCompatTextView.class);
    target.tvAmountPayable = Utils.findRequiredViewAsType(source, R.id.tvAmountPayable, "field 'tvAmountPayable'", AppCompatTextView.class);
    target.tvCartCounter = Utils.findRequiredViewAsType(source, R.id.tvCartCounter, "field 'tvCartCounter'", AppCompatTextView.class);
    target.llCartSummary = Utils.findRequiredViewAsType(source, R.id.llCartSummary, "field 'llCartSummary'", LinearLayout.class);
    target.ivTagCoupon = Utils.findRequiredViewAsType(source, R.id.ivTagCoupon, "field 'ivTagCoupon'", AppCompatImageView.class);
    target.tvApplyCoupon = Utils.findRequiredViewAsType(source, R.id.tvApplyCoupon, "field 'tvApplyCoupon'", AppCompatTextView.class);
    target.llTotalValues = Utils.findRequiredViewAsType(source, R.id.llTotalValues, "field 'llTotalValues'", LinearLayout.class);
    // The CGST, SGST and IGST rows each bind a label, a value and an enclosing layout, which makes
    // three ids per tax.
    target.tvlblCGST = Utils.findRequiredViewAsType(source, R.id.tvlblCGST, "field 'tvlblCGST'", AppCompatTextView.class);
    target.tvCGST = Utils.findRequiredViewAsType(source, R.id.tvCGST, "field 'tvCGST'", AppCompatTextView.class);
    target.llCGST = Utils.findRequiredViewAsType(source, R.id.llCGST, "field 'llCGST'", LinearLayout.class);
    target.tvlblSGST = Utils.findRequiredViewAsType(source, R.id.tvlblSGST, "field 'tvlblSGST'", AppCompatTextView.class);
    target.tvSGST = Utils.findRequiredViewAsType(source, R.id.tvSGST, "field 'tvSGST'", AppCompatTextView.class);
    target.llSGST = Utils.findRequiredViewAsType(source, R.id.llSGST, "field 'llSGST'", LinearLayout.class);
    target.tvlblIGST = Utils.findRequiredViewAsType(source, R.id.tvlblIGST, "field 'tvlblIGST'", AppCompatTextView.class);
    target.tvIGST = Utils.findRequiredViewAsType(source, R.id.tvIGST, "field 'tvIGST'", AppCompatTextView.class);
    target.llIGST = Utils.findRequiredViewAsType(source, R.id.llIGST, "field 'llIGST'", LinearLayout.class);
    target.llTotalValue = Utils.findRequiredViewAsType(source, R.id.llTotalValue, "field 'llTotalValue'", LinearLayout.class);
  }

  /**
   * Clears every reference taken in the constructor; the fields nulled here mirror the
   * constructor's list, so a field added there must also be cleared here.
   */
  @Override
  public void unbind() {
    // Copying to a local lets the instance field be cleared first while the activity's fields stay
    // reachable.
    CartListingActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself keeps no link to the activity once unbind
    // runs.
    this.target = null;

    // Nulling each view field lets the views be garbage-collected even if the activity object
    // lives on; code that reads these fields after unbind gets null.
    target.rvCartListing = null;
    target.llNoDataFound = null;
    target.swipeToRefresh = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.btnProcessToCheckOut = null;
    target.llFooter = null;
    target.llMenu = null;
    target.tvPriceCount = null;
    target.llHeader = null;
    target.tvNoDataTitle = null;
    target.tvNoDataDescription = null;
    target.llHeaderMain = null;
    target.btnRequestProduct = null;
    target.tvlblOptions = null;
    target.etCouponCode = null;
    target.tilCouponCode = null;
    target.llCouponCode = null;
    target.tvlblTotalValue = null;
    target.tvTotalValue = null;
    target.tvlblShippingCharges = null;
    target.tvShippingCharges = null;
    target.tvlblDiscount = null;
    target.tvDiscount = null;
    target.tvlblAmountPayable = null;
    target.tvAmountPayable = null;
    target.tvCartCounter = null;
    target.llCartSummary = null;
    target.ivTagCoupon = null;
    target.tvApplyCoupon = null;
    target.llTotalValues = null;
    target.tvlblCGST = null;
    target.tvCGST = null;
    target.llCGST = null;
    target.tvlblSGST = null;
    target.tvSGST = null;
    target.llSGST = null;
    target.tvlblIGST = null;
    target.tvIGST = null;
    target.llIGST = null;
    target.llTotalValue = null;
  }
}
