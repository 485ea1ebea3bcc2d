/*
 * Binds the fifteen view fields of a ProductVariationListAdapter row holder to views found by id
 * under the row's root, and clears them again in unbind. The constructor resolves each id with
 * ButterKnife's Utils.findRequiredViewAsType, which throws if a view is missing or has another
 * type, so a layout that lacks any of these ids fails as soon as the holder is created. The holder
 * is kept so that unbind can null every field, and unbind works only once.
 */
package com.brisavan.base.dashboard.product_detail.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisavan.base.R;

public class ProductVariationListAdapter$ProductsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ProductVariationListAdapter.ProductsViewHolder target;

  public ProductVariationListAdapter$ProductsViewHolder_ViewBinding(
      ProductVariationListAdapter.ProductsViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view's tree, and the quoted field name only appears in the
    // exception message when the id is absent or the type does not match.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    target.tvProductBrand = Utils.findRequiredViewAsType(source, R.id.tvProductBrand, "field 'tvProductBrand'", AppCompatTextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", AppCompatTextView.class);
    target.ivAddCounter = Utils.findRequiredViewAsType(source, R.id.ivAddCounter, "field 'ivAddCounter'", AppCompatImageView.class);
    target.tvTotalCounts = Utils.findRequiredViewAsType(source, R.id.tvTotalCounts, "field 'tvTotalCounts'", AppCompatTextView.class);
    target.ivDecreaseCounter = Utils.findRequiredViewAsType(source, R.id.ivDecreaseCounter, "field 'ivDecreaseCounter'", AppCompatImageView.class);
    target.llDeleteProductFromCart = Utils.findRequiredViewAsType(source, R.id.llDeleteProductFromCart, "field 'llDeleteProductFromCart'", LinearLayout.class);
    target.llProductDisable = Utils.findRequiredViewAsType(source, R.id.llProductDisable, "field 'llProductDisable'", LinearLayout.class);
    target.etQty = Utils.findRequiredViewAsType(source, R.id.etQty, "field 'etQty'", TextInputEditText.class);
    target.ivQtyEdit = Utils.findRequiredViewAsType(source, R.id.ivQtyEdit, "field 'ivQtyEdit'", AppCompatImageView.class);
    target.ivItemDelete = Utils.findRequiredViewAsType(source, R.id.ivItemDelete, "field 'ivItemDelete'", AppCompatImageView.class);
    target.llProductDetail = Utils.findRequiredViewAsType(source, R.id.llProductDetail, "field 'llProductDetail'", LinearLayout.class);
    target.llQtyUpdate = Utils.findRequiredViewAsType(source, R.id.llQtyUpdate, "field 'llQtyUpdate'", LinearLayout.class);
    target.tilQty = Utils.findRequiredViewAsType(source, R.id.tilQty, "field 'tilQty'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ProductVariationListAdapter.ProductsViewHolder target = this.target;
    // A binding can be released once; calling unbind again after the target was dropped throws
    // here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this object no longer keeps the
    // holder reachable.
    this.target = null;

    // Nulling every field removes the holder's references to the row views, so the views can be
    // freed even if the holder object itself stays referenced.
    target.ivProductImage = null;
    target.tvProductName = null;
    target.tvProductBrand = null;
    target.tvProductPrice = null;
    target.ivAddCounter = null;
    target.tvTotalCounts = null;
    target.ivDecreaseCounter = null;
    target.llDeleteProductFromCart = null;
    target.llProductDisable = null;
    target.etQty = null;
    target.ivQtyEdit = null;
    target.ivItemDelete = null;
    target.llProductDetail = null;
    target.llQtyUpdate = null;
    target.tilQty = null;
  }
}
