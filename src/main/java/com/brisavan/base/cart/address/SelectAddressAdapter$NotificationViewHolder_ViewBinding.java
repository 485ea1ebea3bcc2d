package com.brisavan.base.cart.address;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;

/**
 * Binds the views of one saved address card into the fields of
 * SelectAddressAdapter.NotificationViewHolder by id, and clears them again in unbind(). A missing
 * id or a view of another class throws when binding runs.
 */
public class SelectAddressAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private SelectAddressAdapter.NotificationViewHolder target;

  public SelectAddressAdapter$NotificationViewHolder_ViewBinding(SelectAddressAdapter.NotificationViewHolder target,
      View source) {
    this.target = target;

    target.tvBillingName = Utils.findRequiredViewAsType(source, R.id.tvBillingName, "field 'tvBillingName'", AppCompatTextView.class);
    target.tvBillingAddress = Utils.findRequiredViewAsType(source, R.id.tvBillingAddress, "field 'tvBillingAddress'", AppCompatTextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", CardView.class);
  }

  @Override
  public void unbind() {
    SelectAddressAdapter.NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillingName = null;
    target.tvBillingAddress = null;
    target.llOrder = null;
  }
}
