/*
 * Connects a ProductDetailsAdapter.ProductsViewHolder to one row's views. The constructor finds
 * the three required views by id in the source view and stores them in the holder. unbind clears
 * them and may be called only once.
 */
package com.brisavan.base.dashboard.product_detail.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;

public class ProductDetailsAdapter$ProductsViewHolder_ViewBinding implements Unbinder {
  private ProductDetailsAdapter.ProductsViewHolder target;

  @UiThread
  public ProductDetailsAdapter$ProductsViewHolder_ViewBinding(
      ProductDetailsAdapter.ProductsViewHolder target, View source) {
    this.target = target;

    target.llmain = Utils.findRequiredViewAsType(source, R.id.llmain, "field 'llmain'", LinearLayout.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", AppCompatTextView.class);
    // Every id is required, so either row layout that ProductDetailsAdapter inflates must contain
    // llmain, tvKey and tvDetail.
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsAdapter.ProductsViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llmain = null;
    target.tvKey = null;
    target.tvDetail = null;
  }
}
