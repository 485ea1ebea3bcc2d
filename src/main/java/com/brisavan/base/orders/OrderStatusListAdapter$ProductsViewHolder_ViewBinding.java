package com.brisavan.base.orders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.brisavan.base.utils.TextViewRalewayRegular;

/**
 * Binds the views of one order status chip into the fields of
 * OrderStatusListAdapter.ProductsViewHolder by id, and clears them again in unbind(). A missing id
 * or a view of another class throws when binding runs.
 */
public class OrderStatusListAdapter$ProductsViewHolder_ViewBinding implements Unbinder {
  private OrderStatusListAdapter.ProductsViewHolder target;

  public OrderStatusListAdapter$ProductsViewHolder_ViewBinding(OrderStatusListAdapter.ProductsViewHolder target,
      View source) {
    this.target = target;

    target.llmain = Utils.findRequiredViewAsType(source, R.id.llmain, "field 'llmain'", LinearLayout.class);
    target.btnSize = Utils.findRequiredViewAsType(source, R.id.btnSize, "field 'btnSize'", TextViewRalewayRegular.class);
  }

  @Override
  public void unbind() {
    OrderStatusListAdapter.ProductsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llmain = null;
    target.btnSize = null;
  }
}
