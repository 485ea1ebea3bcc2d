/*
 * Binds one notification row in its constructor, looking each id up under the row's root view and
 * writing the result into the view holder's fields. The holder is kept only so unbind() can null
 * those fields, and unbind() works once.
 */
package com.brisavan.base.notification;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.brisavan.base.utils.TextViewRalewaySemibold;

/**
 * Binds the views of one notification row into the fields of
 * NotificationAdapter.NotificationViewHolder by id, and clears them again in unbind(). A missing id
 * or a view of another class throws when binding runs.
 */
public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind(); a second call finds null and throws.
   */
  private NotificationAdapter.NotificationViewHolder target;

  public NotificationAdapter$NotificationViewHolder_ViewBinding(NotificationAdapter.NotificationViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", AppCompatTextView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tvSellerName, "field 'tvSellerName'", AppCompatTextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", AppCompatTextView.class);
    target.tvNotificationDate = Utils.findRequiredViewAsType(source, R.id.tvNotificationDate, "field 'tvNotificationDate'", AppCompatTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", AppCompatTextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    // Unlike the other text fields, tvlblOrderNo must be a TextViewRalewaySemibold in the row
    // layout, or this typed lookup throws.
    target.tvlblOrderNo = Utils.findRequiredViewAsType(source, R.id.tvlblOrderNo, "field 'tvlblOrderNo'", TextViewRalewaySemibold.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer references any of the row's views.
    target.tvOrderNo = null;
    target.tvSellerName = null;
    target.tvTotalPrice = null;
    target.tvNotificationDate = null;
    target.tvStatus = null;
    target.llOrder = null;
    target.tvlblOrderNo = null;
  }
}
