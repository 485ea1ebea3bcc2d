package com.brisavan.base.orders.order_summary;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;

/**
 * Binds the views of one order line of the summary into the fields of
 * OrderSummaryItemsAdapter.OrderLineViewHolder by id, and clears them again in unbind(). A missing
 * id or a view of another class throws when binding runs.
 */
public class OrderSummaryItemsAdapter$OrderLineViewHolder_ViewBinding implements Unbinder {
  private OrderSummaryItemsAdapter.OrderLineViewHolder target;

  public OrderSummaryItemsAdapter$OrderLineViewHolder_ViewBinding(OrderSummaryItemsAdapter.OrderLineViewHolder target,
      View source) {
    this.target = target;

    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    target.tvProductBrand = Utils.findRequiredViewAsType(source, R.id.tvProductBrand, "field 'tvProductBrand'", AppCompatTextView.class);
    target.tvProductQty = Utils.findRequiredViewAsType(source, R.id.tvProductQty, "field 'tvProductQty'", AppCompatTextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderSummaryItemsAdapter.OrderLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductImage = null;
    target.tvProductName = null;
    target.tvProductBrand = null;
    target.tvProductQty = null;
    target.tvProductPrice = null;
  }
}
