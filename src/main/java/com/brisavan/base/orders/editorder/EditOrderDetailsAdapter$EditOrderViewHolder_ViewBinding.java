package com.brisavan.base.orders.editorder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds the views of one order line (the cart row layout) into the fields of
 * EditOrderDetailsAdapter.EditOrderViewHolder by id, and clears them again in unbind(). A missing
 * id or a view of another class throws when binding runs.
 */
public class EditOrderDetailsAdapter$EditOrderViewHolder_ViewBinding implements Unbinder {
  private EditOrderDetailsAdapter.EditOrderViewHolder target;

  public EditOrderDetailsAdapter$EditOrderViewHolder_ViewBinding(EditOrderDetailsAdapter.EditOrderViewHolder target,
      View source) {
    this.target = target;

    target.etQty = Utils.findRequiredViewAsType(source, R.id.etQty, "field 'etQty'", TextInputEditText.class);
    target.ivAddCounter = Utils.findRequiredViewAsType(source, R.id.ivAddCounter, "field 'ivAddCounter'", AppCompatImageView.class);
    target.ivDecreaseCounter = Utils.findRequiredViewAsType(source, R.id.ivDecreaseCounter, "field 'ivDecreaseCounter'", AppCompatImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    target.tvProductBrand = Utils.findRequiredViewAsType(source, R.id.tvProductBrand, "field 'tvProductBrand'", AppCompatTextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", AppCompatTextView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvTotalCounts = Utils.findRequiredViewAsType(source, R.id.tvTotalCounts, "field 'tvTotalCounts'", AppCompatTextView.class);
    target.ivQtyEdit = Utils.findRequiredViewAsType(source, R.id.ivQtyEdit, "field 'ivQtyEdit'", AppCompatImageView.class);
    target.llProductDetail = Utils.findRequiredViewAsType(source, R.id.llProductDetail, "field 'llProductDetail'", LinearLayout.class);
    target.ivItemDelete = Utils.findRequiredViewAsType(source, R.id.ivItemDelete, "field 'ivItemDelete'", AppCompatImageView.class);
    target.llDeleteProductFromCart = Utils.findRequiredViewAsType(source, R.id.llDeleteProductFromCart, "field 'llDeleteProductFromCart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditOrderDetailsAdapter.EditOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQty = null;
    target.ivAddCounter = null;
    target.ivDecreaseCounter = null;
    target.tvProductName = null;
    target.tvProductBrand = null;
    target.tvProductPrice = null;
    target.ivProductImage = null;
    target.tvTotalCounts = null;
    target.ivQtyEdit = null;
    target.llProductDetail = null;
    target.ivItemDelete = null;
    target.llDeleteProductFromCart = null;
  }
}
