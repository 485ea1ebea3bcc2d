/*
 * Binds the order row's views onto an OrderListingAdapter.OrderViewHolder and later releases them.
 * The constructor looks up each view id in the inflated row and writes it into the matching holder
 * field. unbind() hands back the views by clearing those same fields. The two must be called in
 * that order, and unbind() only once per binding.
 */
package com.brisavan.base.orders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;

public class OrderListingAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; it stays set until unbind() clears it, and that cleared value is how a
   * repeat unbind is detected.
   */
  private OrderListingAdapter.OrderViewHolder target;

  public OrderListingAdapter$OrderViewHolder_ViewBinding(OrderListingAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife fails at once if the id is missing from the layout or
    // the view is not of the given class, so a layout change shows up here rather than as a later
    // null.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", AppCompatTextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", AppCompatTextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", AppCompatTextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", AppCompatTextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", AppCompatImageView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    target.llTotalAmount = Utils.findRequiredViewAsType(source, R.id.llTotalAmount, "field 'llTotalAmount'", LinearLayout.class);
    target.tvlblOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvlblOrderPrice, "field 'tvlblOrderPrice'", AppCompatTextView.class);
    target.tvlblOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvlblOrderStatus, "field 'tvlblOrderStatus'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderListingAdapter.OrderViewHolder target = this.target;
    // A second unbind() finds target already nulled and throws instead of clearing fields
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvOrderDate = null;
    target.tvOrderPrice = null;
    target.tvOrderStatus = null;
    target.ivEdit = null;
    target.llOrder = null;
    target.llTotalAmount = null;
    target.tvlblOrderPrice = null;
    target.tvlblOrderStatus = null;
  }
}
