/*
 * Does all of its binding in the constructor, which looks up each id under the given root view and
 * stores the result straight into the activity's fields. It keeps the activity only so unbind()
 * can later null those same fields. The expected order is construct once, then unbind once; a
 * second unbind throws because the reference is already gone.
 */
package com.brisavan.base.notification;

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
 * Binds the views of the notification list screen into the fields of NotificationActivity by id,
 * and clears them again in unbind(). A missing id or a view of another class throws when binding
 * runs.
 */
public class NotificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null marks the bindings as cleared.
   */
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // Fields are assigned one by one in this order, so if a later lookup throws, the earlier
    // fields stay set. The quoted text names the field in the error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.rvNotificationListing = Utils.findRequiredViewAsType(source, R.id.rvNotificationListing, "field 'rvNotificationListing'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.srNotificationListing = Utils.findRequiredViewAsType(source, R.id.srNotificationListing, "field 'srNotificationListing'", SwipeRefreshLayout.class);
    target.tvNoDataTitle = Utils.findRequiredViewAsType(source, R.id.tvNoDataTitle, "field 'tvNoDataTitle'", AppCompatTextView.class);
    target.tvNoDataDescription = Utils.findRequiredViewAsType(source, R.id.tvNoDataDescription, "field 'tvNoDataDescription'", AppCompatTextView.class);
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind() fails the check above instead of running
    // again.
    this.target = null;

    target.ivBack = null;
    target.rvNotificationListing = null;
    target.tvTitle = null;
    target.srNotificationListing = null;
    target.tvNoDataTitle = null;
    target.tvNoDataDescription = null;
    target.llHeaderMain = null;
    target.llayout = null;
    target.llNoDataFound = null;
  }
}
