/*
 * Finds each view of a product row by its id and stores it in the matching field of
 * ProductAdapter.ProductViewHolder, then releases those references again. The constructor fills
 * every field from the row's source view, and unbind clears the holder reference before nulling
 * the same fields. Because the holder reference is cleared first, unbind can run only once per
 * binding object.
 */
package com.brisavan.base.dashboard.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;

public class ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private ProductAdapter.ProductViewHolder target;

    public ProductAdapter$ProductViewHolder_ViewBinding(ProductAdapter.ProductViewHolder target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type under source; the quoted field
        // description is what the library puts in its error when the view is missing or has
        // another type.
        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", AppCompatImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", AppCompatTextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", AppCompatTextView.class);
        target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btnAddToCart, "field 'btnAddToCart'", AppCompatButton.class);
        target.tvProductCategory = Utils.findRequiredViewAsType(source, R.id.tvProductCategory, "field 'tvProductCategory'", AppCompatTextView.class);
        target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.llProduct, "field 'llProduct'", LinearLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        ProductAdapter.ProductViewHolder target = this.target;
        // Makes unbind one-shot: a repeat call finds target already null and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this object no longer keeps the holder alive once unbinding
        // starts.
        this.target = null;

        target.ivProductImage = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.btnAddToCart = null;
        target.tvProductCategory = null;
        target.llayout = null;
        target.llProduct = null;
        target.ivShare = null;
    }
}
