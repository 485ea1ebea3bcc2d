package com.brisavan.base.orders.order_summary;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;

/**
 * Binds the photo of one product request cell into OrderSummaryItemsAdapter.RequestImageViewHolder
 * by id, and clears it again in unbind(). A missing id or a view of another class throws when
 * binding runs.
 */
public class OrderSummaryItemsAdapter$RequestImageViewHolder_ViewBinding implements Unbinder {
  private OrderSummaryItemsAdapter.RequestImageViewHolder target;

  public OrderSummaryItemsAdapter$RequestImageViewHolder_ViewBinding(OrderSummaryItemsAdapter.RequestImageViewHolder target,
      View source) {
    this.target = target;

    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    OrderSummaryItemsAdapter.RequestImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductImage = null;
  }
}
