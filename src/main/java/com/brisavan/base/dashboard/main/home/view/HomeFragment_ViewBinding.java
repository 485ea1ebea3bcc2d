/*
 * Fills twelve view fields of a home fragment from its inflated layout and later clears them. The
 * constructor takes each view by id from source, checks its type and stores it in the fragment.
 * The checked types include the library's SliderView and a SwipeRefreshLayout. unbind sets the
 * same twelve fields back to null. The target reference is the only state: it is non-null between
 * the two calls and null after, which is how a repeated unbind is detected.
 */
package com.brisavan.base.dashboard.main.home.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smarteist.autoimageslider.SliderView;
import com.brisavan.base.R;

/**
 * Holds the view references of one HomeFragment from bind until unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind knows which fragment's fields to clear.
     */
    private HomeFragment target;

    /**
     * Each lookup throws an exception naming the field if the layout lacks that id or the type
     * differs. The layout must therefore contain every view listed here.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        // Stored before the lookups. If one throws, the binding still refers to the target and the
        // earlier fields stay set.
        this.target = target;
        target.imageSlider = Utils.findRequiredViewAsType(source, R.id.slider_view, "field 'imageSlider'", SliderView.class);
        // llHeader is bound as a FrameLayout, unlike the other containers here, so the view with
        // id ll_header must be a FrameLayout or a subclass of it.
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", FrameLayout.class);
        target.rvRecentlyAddedProducts = Utils.findRequiredViewAsType(source, R.id.rv_recently_added_products, "field 'rvRecentlyAddedProducts'", RecyclerView.class);
        target.srHome = Utils.findRequiredViewAsType(source, R.id.sr_home, "field 'srHome'", SwipeRefreshLayout.class);
        target.tvrecentlyViewAll = Utils.findRequiredViewAsType(source, R.id.tvrecentlyViewAll, "field 'tvrecentlyViewAll'", AppCompatTextView.class);
        target.tvBestSellingViewAll = Utils.findRequiredViewAsType(source, R.id.tvBestSellingViewAll, "field 'tvBestSellingViewAll'", AppCompatTextView.class);
        target.rvBestSellingProducts = Utils.findRequiredViewAsType(source, R.id.rv_best_selling_products, "field 'rvBestSellingProducts'", RecyclerView.class);
        target.llBestSellingProducts = Utils.findRequiredViewAsType(source, R.id.ll_best_selling_products, "field 'llBestSellingProducts'", LinearLayout.class);
        target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.ll_no_data_found, "field 'llNoDataFound'", LinearLayout.class);
        target.tvlblBestSellingProducts = Utils.findRequiredViewAsType(source, R.id.tv_lbl_best_selling_products, "field 'tvlblBestSellingProducts'", AppCompatTextView.class);
        target.tvlblRecentlyAdded = Utils.findRequiredViewAsType(source, R.id.tv_lbl_recently_added, "field 'tvlblRecentlyAdded'", AppCompatTextView.class);
        target.llRecently = Utils.findRequiredViewAsType(source, R.id.ll_recently, "field 'llRecently'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can be cleared after this.target is set to null.
        HomeFragment target = this.target;
        // A second unbind on the same binding throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field reads null until a new binding is made.
        target.imageSlider = null;
        target.llHeader = null;
        target.rvRecentlyAddedProducts = null;
        target.srHome = null;
        target.tvrecentlyViewAll = null;
        target.tvBestSellingViewAll = null;
        target.rvBestSellingProducts = null;
        target.llBestSellingProducts = null;
        target.llNoDataFound = null;
        target.tvlblBestSellingProducts = null;
        target.tvlblRecentlyAdded = null;
        target.llRecently = null;
    }
}
