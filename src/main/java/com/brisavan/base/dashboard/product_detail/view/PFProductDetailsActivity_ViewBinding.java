/*
 * Connects one PFProductDetailsActivity to the views of its layout. The constructor finds each
 * view by id in the source view, checks its class and assigns it to the activity field, and
 * unbind() sets the same thirty-six fields back to null. Besides the header and product views,
 * this layout carries the size list, the default quantity counter, the variation list, the bundle
 * price footer and a specification WebView. The binding holds the activity only between
 * construction and the single unbind() it allows.
 */
package com.brisavan.base.dashboard.product_detail.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;

/**
 * Binds the product detail screen's views into the fields of one PFProductDetailsActivity, and
 * clears them again on unbind.
 */
public class PFProductDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind(); once it is null, further unbind() calls throw.
     */
    private PFProductDetailsActivity target;

    /**
     * Each lookup throws an exception naming the field if the layout lacks that id or the type
     * differs. The layout must therefore contain every view listed here.
     */
    public PFProductDetailsActivity_ViewBinding(PFProductDetailsActivity target, View source) {
        this.target = target;
        // Lookups run top to bottom, and the first id that is missing or of another class throws
        // with that field's name, leaving every later field unassigned. For example, a layout
        // without llSize would have the header, name, price and description fields set, but
        // nothing from llSize on.
        target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
        target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", AppCompatImageView.class);
        // The field and id names differ: ivCart takes the header view whose id is ivThird, the
        // id onClick handles.
        target.ivCart = Utils.findRequiredViewAsType(source, R.id.ivThird, "field 'ivCart'", AppCompatImageView.class);
        // From here on, each field name matches its id, so each id in the layout must be spelled
        // as its field.
        target.tvCartCounter = Utils.findRequiredViewAsType(source, R.id.tvCartCounter, "field 'tvCartCounter'", AppCompatTextView.class);
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
        target.rvProductSlider = Utils.findRequiredViewAsType(source, R.id.rvProductSlider, "field 'rvProductSlider'", RecyclerView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", AppCompatTextView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", AppCompatTextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", AppCompatTextView.class);
        target.llProductDescription = Utils.findRequiredViewAsType(source, R.id.llProductDescription, "field 'llProductDescription'", LinearLayout.class);
        target.tvProductDescription = Utils.findRequiredViewAsType(source, R.id.tvProductDescription, "field 'tvProductDescription'", AppCompatTextView.class);
        // llSize, tvlblSize and rvProductSize form the size section; rvProductSize and
        // rvProductVariation are distinct RecyclerViews with their own ids, so the layout needs
        // both.
        target.llSize = Utils.findRequiredViewAsType(source, R.id.llSize, "field 'llSize'", LinearLayout.class);
        target.tvlblSize = Utils.findRequiredViewAsType(source, R.id.tvlblSize, "field 'tvlblSize'", AppCompatTextView.class);
        target.rvProductSize = Utils.findRequiredViewAsType(source, R.id.rvProductSize, "field 'rvProductSize'", RecyclerView.class);
        // llDefaultQtySelection and the label, plus, count and minus views bound next are each
        // required by the lookup, whatever their visibility in the layout.
        target.llDefaultQtySelection = Utils.findRequiredViewAsType(source, R.id.llDefaultQtySelection, "field 'llDefaultQtySelection'", LinearLayout.class);
        target.tvlblQty = Utils.findRequiredViewAsType(source, R.id.tvlblQty, "field 'tvlblQty'", AppCompatTextView.class);
        target.ivAddCounter = Utils.findRequiredViewAsType(source, R.id.ivAddCounter, "field 'ivAddCounter'", AppCompatImageView.class);
        target.tvTotalCounts = Utils.findRequiredViewAsType(source, R.id.tvTotalCounts, "field 'tvTotalCounts'", AppCompatTextView.class);
        target.ivDecreaseCounter = Utils.findRequiredViewAsType(source, R.id.ivDecreaseCounter, "field 'ivDecreaseCounter'", AppCompatImageView.class);
        target.tvlblProductdetail = Utils.findRequiredViewAsType(source, R.id.tvlblProductdetail, "field 'tvlblProductdetail'", AppCompatTextView.class);
        target.rvProductDetails = Utils.findRequiredViewAsType(source, R.id.rvProductDetails, "field 'rvProductDetails'", RecyclerView.class);
        // btnAddTocart here and btnSampleRequestOrder below must both be ButtonRalewayRegular
        // views in the layout.
        target.btnAddTocart = Utils.findRequiredViewAsType(source, R.id.btnAddTocart, "field 'btnAddTocart'", ButtonRalewayRegular.class);
        // tvlblTotalBundlePrice, tvTotalBundlePrice and tvBreakdownPrice are each looked up
        // directly in the source, not inside llBundlePrice or llFooter. Their nesting in the
        // layout therefore does not matter, as long as the ids exist.
        target.tvlblTotalBundlePrice = Utils.findRequiredViewAsType(source, R.id.tvlblTotalBundlePrice, "field 'tvlblTotalBundlePrice'", AppCompatTextView.class);
        target.tvTotalBundlePrice = Utils.findRequiredViewAsType(source, R.id.tvTotalBundlePrice, "field 'tvTotalBundlePrice'", AppCompatTextView.class);
        target.tvBreakdownPrice = Utils.findRequiredViewAsType(source, R.id.tvBreakdownPrice, "field 'tvBreakdownPrice'", AppCompatTextView.class);
        target.btnSampleRequestOrder = Utils.findRequiredViewAsType(source, R.id.btnSampleRequestOrder, "field 'btnSampleRequestOrder'", ButtonRalewayRegular.class);
        target.llFooter = Utils.findRequiredViewAsType(source, R.id.llFooter, "field 'llFooter'", LinearLayout.class);
        target.rvProductVariation = Utils.findRequiredViewAsType(source, R.id.rvProductVariation, "field 'rvProductVariation'", RecyclerView.class);
        target.llProductDetails = Utils.findRequiredViewAsType(source, R.id.llProductDetails, "field 'llProductDetails'", LinearLayout.class);
        target.llBundlePrice = Utils.findRequiredViewAsType(source, R.id.llBundlePrice, "field 'llBundlePrice'", LinearLayout.class);
        target.llBaseMaterial = Utils.findRequiredViewAsType(source, R.id.llBaseMaterial, "field 'llBaseMaterial'", LinearLayout.class);
        // webSpec is checked as android.webkit.WebView, so a WebView subclass in the layout also
        // passes.
        target.webSpec = Utils.findRequiredViewAsType(source, R.id.webSpec, "field 'webSpec'", WebView.class);
    }

    /**
     * Undoes the constructor's assignments on the activity; it can be called once per binding.
     */
    @Override
    public void unbind() {
        // Copied to a local so the fields can be cleared after this.target is set to null.
        PFProductDetailsActivity target = this.target;
        // A second unbind on the same binding throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeat call fails at the null check rather than
        // running again.
        this.target = null;

        // These lines must cover every field the constructor sets; a field left out keeps its view
        // reference after unbind.
        target.llayout = null;
        target.llHeaderMain = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivShare = null;
        // ivCart is cleared by field name; the ivThird id plays no part in unbinding.
        target.ivCart = null;
        target.tvCartCounter = null;
        target.llMenu = null;
        target.rvProductSlider = null;
        target.tabs = null;
        target.tvProductName = null;
        target.tvCategoryName = null;
        target.tvProductPrice = null;
        target.llProductDescription = null;
        target.tvProductDescription = null;
        target.llSize = null;
        target.tvlblSize = null;
        target.rvProductSize = null;
        target.llDefaultQtySelection = null;
        target.tvlblQty = null;
        target.ivAddCounter = null;
        target.tvTotalCounts = null;
        target.ivDecreaseCounter = null;
        target.tvlblProductdetail = null;
        target.rvProductDetails = null;
        target.btnAddTocart = null;
        target.tvlblTotalBundlePrice = null;
        target.tvTotalBundlePrice = null;
        target.tvBreakdownPrice = null;
        target.btnSampleRequestOrder = null;
        target.llFooter = null;
        target.rvProductVariation = null;
        target.llProductDetails = null;
        target.llBundlePrice = null;
        target.llBaseMaterial = null;
        target.webSpec = null;
    }
}
