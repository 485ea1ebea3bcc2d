/*
 * Binds the seven view fields of a recently added product row holder, including a description text
 * view, to the views of its item layout, and clears them on unbind. The constructor resolves every
 * field by id from the given item view before the holder is used. unbind releases the holder and
 * nulls each field, and may run only once per binding.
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
 * Fills a recently added row holder's fields from its item view (item_best_selling_product) by id.
 */
public class RecentProductsAdapter$ProductsViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled here; null after unbind, which is how a repeated unbind is
     * detected.
     */
    private RecentProductsAdapter.ProductsViewHolder target;

    public RecentProductsAdapter$ProductsViewHolder_ViewBinding(RecentProductsAdapter.ProductsViewHolder target, View source) {
        this.target = target;
        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", AppCompatTextView.class);
        target.tvProductCategory = Utils.findRequiredViewAsType(source, R.id.tv_product_category, "field 'tvProductCategory'", AppCompatTextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", AppCompatTextView.class);
        // Unlike the best-selling row, this row also requires a tv_product_description view and
        // has no llayout field.
        target.tvProductDescription = Utils.findRequiredViewAsType(source, R.id.tv_product_description, "field 'tvProductDescription'", AppCompatTextView.class);
        // The button id here is btn_add_to_cart; a layout that only has btnAddToCart would fail
        // this required lookup with an exception.
        target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btn_add_to_cart, "field 'btnAddToCart'", AppCompatButton.class);
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecentProductsAdapter.ProductsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the holder from keeping references to the item's views after
        // unbind.
        target.ivProductImage = null;
        target.tvProductName = null;
        target.tvProductCategory = null;
        target.tvProductPrice = null;
        target.tvProductDescription = null;
        target.btnAddToCart = null;
        target.llProduct = null;
    }
}
