/*
 * Fills the order filter sheet's fields in the constructor by looking each id up under the sheet's
 * root view, and keeps the sheet only so unbind() can null the same fields later. The fields cover
 * the sort options, the status list and spinner, the city row with its spinner, the two buttons
 * and the close icon. Binding runs once and unbind() once; a second unbind() throws.
 */
package com.brisavan.base.orders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.brisavan.base.utils.TextViewRalewaySemibold;

/**
 * Binds the views of the order filter sheet into the fields of BottomSheetOrderFilter by id, and
 * clears them again in unbind(). A missing id or a view of another class throws when binding runs.
 */
public class BottomSheetOrderFilter_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind().
   */
  private BottomSheetOrderFilter target;

  public BottomSheetOrderFilter_ViewBinding(BottomSheetOrderFilter target, View source) {
    this.target = target;

    // Each lookup casts to the named class, so changing a view's type in the layout means changing
    // it here and in the sheet's field. Fields are set in this order, so a throw partway leaves
    // the earlier ones assigned.
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", AppCompatButton.class);
    target.tvlblDate = Utils.findRequiredViewAsType(source, R.id.tvlblDate, "field 'tvlblDate'", TextViewRalewaySemibold.class);
    target.tvlblPrice = Utils.findRequiredViewAsType(source, R.id.tvlblPrice, "field 'tvlblPrice'", TextViewRalewaySemibold.class);
    // These four sort options are bound as AppCompatCheckBox, so the layout must declare check
    // boxes for them.
    target.rbDateAscending = Utils.findRequiredViewAsType(source, R.id.rbDateAscending, "field 'rbDateAscending'", AppCompatCheckBox.class);
    target.rbDescending = Utils.findRequiredViewAsType(source, R.id.rbDescending, "field 'rbDescending'", AppCompatCheckBox.class);
    target.rbPriceLowToHigh = Utils.findRequiredViewAsType(source, R.id.rbPriceLowToHigh, "field 'rbPriceLowToHigh'", AppCompatCheckBox.class);
    target.rbPriceHighToLow = Utils.findRequiredViewAsType(source, R.id.rbPriceHighToLow, "field 'rbPriceHighToLow'", AppCompatCheckBox.class);
    target.btnFilterOrders = Utils.findRequiredViewAsType(source, R.id.btnFilterOrders, "field 'btnFilterOrders'", AppCompatButton.class);
    target.tvlblFilterTitle = Utils.findRequiredViewAsType(source, R.id.tvlblFilterTitle, "field 'tvlblFilterTitle'", TextViewRalewaySemibold.class);
    target.ivCancelFilter = Utils.findRequiredViewAsType(source, R.id.ivCancelFilter, "field 'ivCancelFilter'", AppCompatImageView.class);
    // Order statuses are bound both as a RecyclerView and as a spinner; both ids must exist in the
    // layout.
    target.rvOrderStatus = Utils.findRequiredViewAsType(source, R.id.rvOrderStatus, "field 'rvOrderStatus'", RecyclerView.class);
    target.spOrderStatus = Utils.findRequiredViewAsType(source, R.id.spOrderStatus, "field 'spOrderStatus'", AppCompatSpinner.class);
    // llCity and spCity are required lookups too, so every layout bound here must contain them.
    target.llCity = Utils.findRequiredViewAsType(source, R.id.llCity, "field 'llCity'", LinearLayout.class);
    target.spCity = Utils.findRequiredViewAsType(source, R.id.spCity, "field 'spCity'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    BottomSheetOrderFilter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind() throw.
    this.target = null;

    target.btnClear = null;
    target.tvlblDate = null;
    target.tvlblPrice = null;
    target.rbDateAscending = null;
    target.rbDescending = null;
    target.rbPriceLowToHigh = null;
    target.rbPriceHighToLow = null;
    target.btnFilterOrders = null;
    target.tvlblFilterTitle = null;
    target.ivCancelFilter = null;
    target.rvOrderStatus = null;
    target.spOrderStatus = null;
    target.llCity = null;
    target.spCity = null;
  }
}
