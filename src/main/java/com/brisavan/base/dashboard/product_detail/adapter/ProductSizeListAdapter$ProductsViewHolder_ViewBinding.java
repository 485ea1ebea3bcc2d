/*
 * Connects a ProductSizeListAdapter.ProductsViewHolder to one row's views. It finds llmain and
 * btnSize by id in the source view and stores them in the holder, and unbind clears them once.
 */
package com.brisavan.base.dashboard.product_detail.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.brisavan.base.utils.TextViewRalewayRegular;

public class ProductSizeListAdapter$ProductsViewHolder_ViewBinding implements Unbinder {
  private ProductSizeListAdapter.ProductsViewHolder target;

  @UiThread
  public ProductSizeListAdapter$ProductsViewHolder_ViewBinding(
      ProductSizeListAdapter.ProductsViewHolder target, View source) {
    this.target = target;

    target.llmain = Utils.findRequiredViewAsType(source, R.id.llmain, "field 'llmain'", LinearLayout.class);
    // btnSize must be a TextViewRalewayRegular in the layout, or the required lookup throws.
    target.btnSize = Utils.findRequiredViewAsType(source, R.id.btnSize, "field 'btnSize'", TextViewRalewayRegular.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSizeListAdapter.ProductsViewHolder target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llmain = null;
    target.btnSize = null;
  }
}
