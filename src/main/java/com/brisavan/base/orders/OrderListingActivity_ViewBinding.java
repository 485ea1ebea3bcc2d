/*
 * Connects the activity's view fields to the inflated layout and releases them again. The
 * constructor looks up each of ten ids under source and assigns it to the matching field. unbind
 * sets those fields back to null so the activity holds no views afterward. The two calls go in
 * that order, once each, and a second unbind throws.
 */
package com.brisavan.base.orders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;

/**
 * Binds the order listing screen's views into the fields of OrderListingActivity by id, and clears
 * them again in unbind(). A missing id or a view of another class throws when binding runs.
 */
public class OrderListingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private OrderListingActivity target;

  /**
   * source is the root view searched for every id.
   */
  public OrderListingActivity_ViewBinding(OrderListingActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the lookup or cast fails.
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.ivFirst, "field 'ivFirst'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.srOrderListing = Utils.findRequiredViewAsType(source, R.id.srOrderListing, "field 'srOrderListing'", SwipeRefreshLayout.class);
    target.rvOrderListing = Utils.findRequiredViewAsType(source, R.id.rvOrderListing, "field 'rvOrderListing'", RecyclerView.class);
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
    target.tvNoDataTitle = Utils.findRequiredViewAsType(source, R.id.tvNoDataTitle, "field 'tvNoDataTitle'", AppCompatTextView.class);
    target.tvNoDataDescription = Utils.findRequiredViewAsType(source, R.id.tvNoDataDescription, "field 'tvNoDataDescription'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderListingActivity target = this.target;
    // Repeating unbind is treated as an error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHeaderMain = null;
    target.ivBack = null;
    target.ivFirst = null;
    target.tvTitle = null;
    target.llayout = null;
    target.srOrderListing = null;
    target.rvOrderListing = null;
    target.llNoDataFound = null;
    target.tvNoDataTitle = null;
    target.tvNoDataDescription = null;
  }
}
