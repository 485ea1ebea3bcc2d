/*
 * Binds the seven view fields of a best-selling product row holder to the views of its item
 * layout, and clears them again on unbind. The constructor looks up every field by id in the given
 * item view. unbind drops the holder reference and nulls the same fields, so a binding can be
 * unbound only once.
 */
package com.brisavan.base.dashboard.main.home.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;

/**
 * Fills a best-selling row holder's fields from its item view (item_recently_added_product) by id.
 */
public class BestSellingProductsAdapter$ProductsViewHolder_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private BestSellingProductsAdapter.ProductsViewHolder target;

    public BestSellingProductsAdapter$ProductsViewHolder_ViewBinding(BestSellingProductsAdapter.ProductsViewHolder target, View source) {
        this.target = target;
        // Each required lookup throws an exception naming the field if the id is missing from the
        // source view or the view has another class, so the layout must hold all seven ids.
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", AppCompatTextView.class);
        target.tvProductCategory = Utils.findRequiredViewAsType(source, R.id.tv_product_category, "field 'tvProductCategory'", AppCompatTextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", AppCompatTextView.class);
        // This row's button uses the id btnAddToCart, while the recently added row uses
        // btn_add_to_cart.
        target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btnAddToCart, "field 'btnAddToCart'", AppCompatButton.class);
        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
        target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BestSellingProductsAdapter.ProductsViewHolder target = this.target;
        // A second call fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProductName = null;
        target.tvProductCategory = null;
        target.tvProductPrice = null;
        target.btnAddToCart = null;
        target.ivProductImage = null;
        target.llayout = null;
        target.llProduct = null;
    }
}
