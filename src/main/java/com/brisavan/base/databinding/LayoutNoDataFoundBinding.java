/*
 * Holds typed references to the views of the no-data layout, whose root is a LinearLayout holding
 * a request button and title and description texts. An instance can only be made through bind,
 * which looks each child up under the given root and either returns a complete binding or throws,
 * so every public field of a returned object is non-null.
 */
package com.brisavan.base.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.TextViewRalewaySemibold;

public final class LayoutNoDataFoundBinding {
  private final LinearLayout rootView;

  public final ButtonRalewayRegular btnRequestProduct;

  public final LinearLayout llNoDataFound;

  public final TextViewRalewaySemibold tvNoDataDescription;

  public final TextViewRalewaySemibold tvNoDataTitle;

  private LayoutNoDataFoundBinding(LinearLayout rootView,
      ButtonRalewayRegular btnRequestProduct, LinearLayout llNoDataFound,
      TextViewRalewaySemibold tvNoDataDescription,
      TextViewRalewaySemibold tvNoDataTitle) {
    this.rootView = rootView;
    this.btnRequestProduct = btnRequestProduct;
    this.llNoDataFound = llNoDataFound;
    this.tvNoDataDescription = tvNoDataDescription;
    this.tvNoDataTitle = tvNoDataTitle;
  }

  /**
   * The id variable always holds the id looked up last, so when a lookup fails and control leaves
   * the labelled block, the exception names exactly that missing view.
   */
  public static LayoutNoDataFoundBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnRequestProduct;
      ButtonRalewayRegular btnRequestProduct = rootView.findViewById(id);
      if (btnRequestProduct == null) {
        break missingId;
      }

      // llNoDataFound is the root view itself rather than a child, so it needs no lookup or null
      // check; a root that is not a LinearLayout fails this cast.
      LinearLayout llNoDataFound = (LinearLayout) rootView;

      id = R.id.tvNoDataDescription;
      TextViewRalewaySemibold tvNoDataDescription = rootView.findViewById(id);
      if (tvNoDataDescription == null) {
        break missingId;
      }

      id = R.id.tvNoDataTitle;
      TextViewRalewaySemibold tvNoDataTitle = rootView.findViewById(id);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      return new LayoutNoDataFoundBinding((LinearLayout) rootView, btnRequestProduct,
          llNoDataFound, tvNoDataDescription, tvNoDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
