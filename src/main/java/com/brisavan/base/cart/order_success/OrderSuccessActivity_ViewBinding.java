package com.brisavan.base.cart.order_success;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.TextViewRalewaySemibold;

/**
 * Binds the views of the order success screen into the fields of OrderSuccessActivity by id, and
 * clears them again in unbind(). A missing id or a view of another class throws when binding runs.
 */
public class OrderSuccessActivity_ViewBinding implements Unbinder {
  private OrderSuccessActivity target;

  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target, View source) {
    this.target = target;

    target.ivAlert = Utils.findRequiredViewAsType(source, R.id.ivAlert, "field 'ivAlert'", AppCompatImageView.class);
    target.tvlblTitle = Utils.findRequiredViewAsType(source, R.id.tvlblTitle, "field 'tvlblTitle'", TextViewRalewaySemibold.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextViewRalewaySemibold.class);
    target.btnOrderSummary = Utils.findRequiredViewAsType(source, R.id.btnOrderSummary, "field 'btnOrderSummary'", ButtonRalewayRegular.class);
  }

  @Override
  public void unbind() {
    OrderSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlert = null;
    target.tvlblTitle = null;
    target.tvMessage = null;
    target.btnOrderSummary = null;
  }
}
