/*
 * Holds the edit order activity as its one piece of state. The constructor looks up eleven views
 * in the source view and writes each one straight into the activity's field. unbind() later sets
 * those same fields back to null. The constructor has to run before unbind(), and unbind() can
 * succeed only once.
 */
package com.brisavan.base.orders.editorder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.TextViewRalewayRegular;

/**
 * Binds the views of the edit order screen into the fields of EditOrderActivity by id, and clears
 * them again in unbind(). A missing id or a view of another class throws when binding runs.
 */
public class EditOrderActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind() has run, and the check in unbind() relies on that.
   */
  private EditOrderActivity target;

  /**
   * Each lookup throws if its id is missing or the view has another class. So a layout change that
   * drops or retypes one of these views fails here, when the screen binds.
   */
  public EditOrderActivity_ViewBinding(EditOrderActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message if the lookup fails.
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.rvEditOrderDetails = Utils.findRequiredViewAsType(source, R.id.rvEditOrderDetails, "field 'rvEditOrderDetails'", RecyclerView.class);
    target.srEditOrderDetails = Utils.findRequiredViewAsType(source, R.id.srEditOrderDetails, "field 'srEditOrderDetails'", SwipeRefreshLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.btnRequestProduct = Utils.findRequiredViewAsType(source, R.id.btnRequestProduct, "field 'btnRequestProduct'", ButtonRalewayRegular.class);
    target.tvPriceCount = Utils.findRequiredViewAsType(source, R.id.tvPriceCount, "field 'tvPriceCount'", TextViewRalewayRegular.class);
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
    target.tvNoDataTitle = Utils.findRequiredViewAsType(source, R.id.tvNoDataTitle, "field 'tvNoDataTitle'", AppCompatTextView.class);
    target.tvNoDataDescription = Utils.findRequiredViewAsType(source, R.id.tvNoDataDescription, "field 'tvNoDataDescription'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the nulling below still reaches the activity after
    // the field is cleared.
    EditOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a second call stops at the check above and throws.
    this.target = null;

    // After this the activity keeps no references to the views of this layout.
    target.llHeaderMain = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rvEditOrderDetails = null;
    target.srEditOrderDetails = null;
    target.llHeader = null;
    target.btnRequestProduct = null;
    target.tvPriceCount = null;
    target.llNoDataFound = null;
    target.tvNoDataTitle = null;
    target.tvNoDataDescription = null;
  }
}
