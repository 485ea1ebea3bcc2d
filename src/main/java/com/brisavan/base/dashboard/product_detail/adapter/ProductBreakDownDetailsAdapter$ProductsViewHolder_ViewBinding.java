/*
 * Connects a ProductBreakDownDetailsAdapter.ProductsViewHolder to the views of one list row. The
 * constructor looks up three required child views in the source view by id and stores them in the
 * holder's fields. unbind later clears those fields and drops the holder reference, and it may run
 * only once for each binding object.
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

public class ProductBreakDownDetailsAdapter$ProductsViewHolder_ViewBinding implements Unbinder {
  private ProductBreakDownDetailsAdapter.ProductsViewHolder target;

  @UiThread
  public ProductBreakDownDetailsAdapter$ProductsViewHolder_ViewBinding(
      ProductBreakDownDetailsAdapter.ProductsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the row
    // layout must contain all three ids with matching view classes.
    target.llmain = Utils.findRequiredViewAsType(source, R.id.llmain, "field 'llmain'", LinearLayout.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", AppCompatTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBreakDownDetailsAdapter.ProductsViewHolder target = this.target;
    // After the first call target is null, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llmain = null;
    target.tvKey = null;
    target.tvDetail = null;
  }
}
