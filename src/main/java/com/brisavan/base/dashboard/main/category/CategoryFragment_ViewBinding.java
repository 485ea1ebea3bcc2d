/*
 * Binds five views of fragment_category into CategoryFragment's fields and clears them again. The
 * constructor assigns each field by id and type, and unbind, allowed once, nulls the same five
 * fields. The fragment's null checks on llayout and llNoDataFound rely on that clearing.
 */
package com.brisavan.base.dashboard.main.category;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;

/**
 * Holds the view references of one CategoryFragment from bind until unbind. Every id must exist
 * in fragment_category with the stated type, or the lookup throws.
 */
public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    /**
     * Binding reads views, so it is marked to run on the main thread.
     */
    @UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;
        target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
        target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
        target.tvNoDataTitle = Utils.findRequiredViewAsType(source, R.id.tvNoDataTitle, "field 'tvNoDataTitle'", AppCompatTextView.class);
        target.tvNoDataDescription = Utils.findRequiredViewAsType(source, R.id.tvNoDataDescription, "field 'tvNoDataDescription'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.target;
        // A repeated unbind throws here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llayout = null;
        target.rvCategory = null;
        target.llNoDataFound = null;
        target.tvNoDataTitle = null;
        target.tvNoDataDescription = null;
    }
}
