/*
 * Connects one NextviewProductDetailsActivity to the views of its inflated layout. The constructor
 * looks up each view by id in the given source view, checks its class and stores it in the
 * matching activity field, and unbind() sets every one of those fields back to null. The binding
 * keeps the activity only between those two calls, so a binding can be unbound once. The source
 * must already hold the layout's views when the constructor runs, and after unbind the activity's
 * view fields read null.
 */
package com.brisavan.base.dashboard.product_detail.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brisavan.base.R;
import com.brisavan.base.component.HeightWrappingViewPager;
import com.brisavan.base.component.TouchyWebView;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.TextViewRalewayMedium;
import com.brisavan.base.utils.TextViewRalewayRegular;

/**
 * Binds the product detail screen's views into the fields of one NextviewProductDetailsActivity,
 * and clears them again on unbind.
 */
public class NextviewProductDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind(); a null here is what marks the binding as
     * already unbound.
     */
    private NextviewProductDetailsActivity target;

    /**
     * Each lookup throws an exception naming the field if the layout lacks that id or the type
     * differs. The layout must therefore contain every view listed here.
     */
    public NextviewProductDetailsActivity_ViewBinding(NextviewProductDetailsActivity target, View source) {
        this.target = target;
        // Lookups run in this order and stop at the first failure. If the layout had no tvTitle,
        // ivBack would already be set, the exception would name 'tvTitle', and every field below
        // would stay unassigned.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.ivCart = Utils.findRequiredViewAsType(source, R.id.ivCart, "field 'ivCart'", AppCompatImageView.class);
        target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", AppCompatImageView.class);
        target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        // Both buttons must be ButtonRalewayRegular views in the layout; a plain Button at either
        // id fails the type check even though the id exists.
        target.btnAddTocart = Utils.findRequiredViewAsType(source, R.id.btnAddTocart, "field 'btnAddTocart'", ButtonRalewayRegular.class);
        target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.btnBuyNow, "field 'btnBuyNow'", ButtonRalewayRegular.class);
        target.rvProductSlider = Utils.findRequiredViewAsType(source, R.id.rvProductSlider, "field 'rvProductSlider'", RecyclerView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", AppCompatTextView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", AppCompatTextView.class);
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        // pager must be a HeightWrappingViewPager, not a plain ViewPager, for the class check to
        // pass.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HeightWrappingViewPager.class);
        target.rvProductDetails = Utils.findRequiredViewAsType(source, R.id.rvProductDetails, "field 'rvProductDetails'", RecyclerView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", AppCompatTextView.class);
        target.tvProductDescription = Utils.findRequiredViewAsType(source, R.id.tvProductDescription, "field 'tvProductDescription'", AppCompatTextView.class);
        // tvProductName1, tvProductPrice1 and tvCategoryName1 have their own ids, apart from
        // tvProductName, tvProductPrice and tvCategoryName, so the layout needs both sets.
        target.tvProductName1 = Utils.findRequiredViewAsType(source, R.id.tvProductName1, "field 'tvProductName1'", AppCompatTextView.class);
        target.tvProductPrice1 = Utils.findRequiredViewAsType(source, R.id.tvProductPrice1, "field 'tvProductPrice1'", AppCompatTextView.class);
        target.tvCategoryName1 = Utils.findRequiredViewAsType(source, R.id.tvCategoryName1, "field 'tvCategoryName1'", AppCompatTextView.class);
        target.ivAddCounter = Utils.findRequiredViewAsType(source, R.id.ivAddCounter, "field 'ivAddCounter'", AppCompatImageView.class);
        target.ivDecreaseCounter = Utils.findRequiredViewAsType(source, R.id.ivDecreaseCounter, "field 'ivDecreaseCounter'", AppCompatImageView.class);
        // The custom-font views here and below, and webview, are checked against their own
        // classes, so swapping one for a stock TextView or WebView in the layout breaks binding.
        target.tvTotalCounts = Utils.findRequiredViewAsType(source, R.id.tvTotalCounts, "field 'tvTotalCounts'", TextViewRalewayRegular.class);
        target.llProductDetail = Utils.findRequiredViewAsType(source, R.id.llProductDetail, "field 'llProductDetail'", LinearLayout.class);
        target.llProductDetails = Utils.findRequiredViewAsType(source, R.id.llProductDetails, "field 'llProductDetails'", LinearLayout.class);
        target.tvCartCounter = Utils.findRequiredViewAsType(source, R.id.tvCartCounter, "field 'tvCartCounter'", AppCompatTextView.class);
        target.llProductDescription = Utils.findRequiredViewAsType(source, R.id.llProductDescription, "field 'llProductDescription'", LinearLayout.class);
        target.tvlblProductdetail = Utils.findRequiredViewAsType(source, R.id.tvlblProductdetail, "field 'tvlblProductdetail'", TextViewRalewayMedium.class);
        target.tvlblQty = Utils.findRequiredViewAsType(source, R.id.tvlblQty, "field 'tvlblQty'", TextViewRalewayMedium.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", TouchyWebView.class);
    }

    /**
     * Clears the activity's references to its views; this cannot be undone, since the binding no
     * longer holds the activity afterwards.
     */
    @Override
    public void unbind() {
        // Read into a local first so the fields can still be cleared after this.target is nulled
        // below.
        NextviewProductDetailsActivity target = this.target;
        // A second unbind on the same binding throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this before clearing the fields means any later unbind() on this binding reaches
        // the check above and throws.
        this.target = null;

        // Every field assigned in the constructor is cleared here; a view added to the constructor
        // needs a matching line below, or the activity keeps holding it after unbind.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivCart = null;
        target.llayout = null;
        target.ivShare = null;
        target.llHeaderMain = null;
        target.llBottom = null;
        target.btnAddTocart = null;
        target.btnBuyNow = null;
        target.rvProductSlider = null;
        target.tvProductName = null;
        target.tvCategoryName = null;
        target.llMenu = null;
        target.tabs = null;
        target.pager = null;
        target.rvProductDetails = null;
        target.tvProductPrice = null;
        target.tvProductDescription = null;
        target.tvProductName1 = null;
        target.tvProductPrice1 = null;
        target.tvCategoryName1 = null;
        target.ivAddCounter = null;
        target.ivDecreaseCounter = null;
        target.tvTotalCounts = null;
        target.llProductDetail = null;
        target.llProductDetails = null;
        target.tvCartCounter = null;
        target.llProductDescription = null;
        target.tvlblProductdetail = null;
        target.tvlblQty = null;
        target.webview = null;
    }
}
