/*
 * Connects one activity to the views of its inflated layout. The constructor looks up twelve views
 * in the given root and writes each into a field of the target. unbind clears those same fields
 * and drops the target. The target reference is the binding's only state, so a binding can be
 * unbound once.
 */
package com.brisavan.base.dashboard.main.category.cat_product_list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;

/**
 * Binds the views of activity_cat_product_list into one CatProductListActivity (and so into the
 * best selling and recently added lists, which extend it). Every id must exist with the stated
 * type, or the lookup throws.
 */
public class CatProductListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null afterwards marks the binding as spent, so
     * a second unbind throws.
     */
    private CatProductListActivity target;

    /**
     * source is the view tree searched by id. The lookups run in the order written, so a missing
     * id stops the binding with the earlier fields already assigned.
     */
    @UiThread
    public CatProductListActivity_ViewBinding(CatProductListActivity target, View source) {
        this.target = target;
        // The class argument is the type the found view is checked against. The string names the
        // field in the exception message.
        target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
        target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvSortBy = Utils.findRequiredViewAsType(source, R.id.tvSortBy, "field 'tvSortBy'", AppCompatTextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
        target.spSubCategory = Utils.findRequiredViewAsType(source, R.id.spSubCategory, "field 'spSubCategory'", AppCompatSpinner.class);
        target.rvSelectedFilters = Utils.findRequiredViewAsType(source, R.id.rvSelectedFilters, "field 'rvSelectedFilters'", RecyclerView.class);
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
        // The empty-state group and its two texts are bound like the rest, so the layout must
        // contain them even when the list has data.
        target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
        target.tvNoDataTitle = Utils.findRequiredViewAsType(source, R.id.tvNoDataTitle, "field 'tvNoDataTitle'", AppCompatTextView.class);
        target.tvNoDataDescription = Utils.findRequiredViewAsType(source, R.id.tvNoDataDescription, "field 'tvNoDataDescription'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, so the fields can still be cleared after this.target is reset
        // to null.
        CatProductListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field reads null until a new binding is made.
        target.llayout = null;
        target.llHeaderMain = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSortBy = null;
        target.etSearch = null;
        target.spSubCategory = null;
        target.rvSelectedFilters = null;
        target.rvProducts = null;
        target.llNoDataFound = null;
        target.tvNoDataTitle = null;
        target.tvNoDataDescription = null;
    }
}
