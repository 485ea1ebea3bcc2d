/*
 * Connects the payment options layout to PaymentActivity. The constructor looks up twenty views
 * under the given source view by id and stores each one in the activity field of the same name.
 * unbind() later sets every one of those fields back to null. The binding holds the activity in
 * target between those two calls, and that reference also serves as the guard against a second
 * unbind. Each lookup goes through ButterKnife's required-view helper with the field's name as its
 * description, so an error names the field that failed.
 */
package com.brisavan.base.payment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.TextViewRalewaySemibold;

/**
 * Binds the views of the payment options screen into the fields of PaymentActivity by id, and
 * clears them again in unbind(). A missing id or a view of another class throws when binding runs.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set only while the bindings are live; null after unbind() marks them as cleared.
   */
  private PaymentActivity target;

  /**
   * Fields are filled one at a time in this order, so if a later lookup fails, the fields before
   * it stay assigned on the activity.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // The header row, title and back icon use the same ids as the headers of the app's other
    // screens, such as the privacy screen.
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.btnProcessToPay = Utils.findRequiredViewAsType(source, R.id.btnProcessToPay, "field 'btnProcessToPay'", ButtonRalewayRegular.class);
    // Five gateway cards come next, then a check icon for each and a label for each, all in the
    // same gateway order.
    target.cvPaytm = Utils.findRequiredViewAsType(source, R.id.cvPaytm, "field 'cvPaytm'", CardView.class);
    target.cvPayUMoney = Utils.findRequiredViewAsType(source, R.id.cvPayUMoney, "field 'cvPayUMoney'", CardView.class);
    target.cvRazorPay = Utils.findRequiredViewAsType(source, R.id.cvRazorPay, "field 'cvRazorPay'", CardView.class);
    target.cvPaypal = Utils.findRequiredViewAsType(source, R.id.cvPaypal, "field 'cvPaypal'", CardView.class);
    target.cvGooglePay = Utils.findRequiredViewAsType(source, R.id.cvGooglePay, "field 'cvGooglePay'", CardView.class);
    target.ivCheckPaytm = Utils.findRequiredViewAsType(source, R.id.ivCheckPaytm, "field 'ivCheckPaytm'", AppCompatImageView.class);
    target.ivCheckPayU = Utils.findRequiredViewAsType(source, R.id.ivCheckPayU, "field 'ivCheckPayU'", AppCompatImageView.class);
    target.ivCheckRazorpay = Utils.findRequiredViewAsType(source, R.id.ivCheckRazorpay, "field 'ivCheckRazorpay'", AppCompatImageView.class);
    target.ivCheckPaypal = Utils.findRequiredViewAsType(source, R.id.ivCheckPaypal, "field 'ivCheckPaypal'", AppCompatImageView.class);
    target.ivCheckGooglePay = Utils.findRequiredViewAsType(source, R.id.ivCheckGooglePay, "field 'ivCheckGooglePay'", AppCompatImageView.class);
    target.tvPayViaPaytm = Utils.findRequiredViewAsType(source, R.id.tvPayViaPaytm, "field 'tvPayViaPaytm'", TextViewRalewaySemibold.class);
    target.tvPayViaPayU = Utils.findRequiredViewAsType(source, R.id.tvPayViaPayU, "field 'tvPayViaPayU'", TextViewRalewaySemibold.class);
    target.tvPayViaRazorPay = Utils.findRequiredViewAsType(source, R.id.tvPayViaRazorPay, "field 'tvPayViaRazorPay'", TextViewRalewaySemibold.class);
    target.tvPayViaPaypal = Utils.findRequiredViewAsType(source, R.id.tvPayViaPaypal, "field 'tvPayViaPaypal'", TextViewRalewaySemibold.class);
    target.tvPayViaGooglePay = Utils.findRequiredViewAsType(source, R.id.tvPayViaGooglePay, "field 'tvPayViaGooglePay'", TextViewRalewaySemibold.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local first, so this.target can be cleared while the activity's fields are
    // still reachable through the copy.
    PaymentActivity target = this.target;
    // A second call throws instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so after unbind the view
    // tree is not kept alive through them.
    target.llHeaderMain = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.btnProcessToPay = null;
    target.cvPaytm = null;
    target.cvPayUMoney = null;
    target.cvRazorPay = null;
    target.cvPaypal = null;
    target.cvGooglePay = null;
    target.ivCheckPaytm = null;
    target.ivCheckPayU = null;
    target.ivCheckRazorpay = null;
    target.ivCheckPaypal = null;
    target.ivCheckGooglePay = null;
    target.tvPayViaPaytm = null;
    target.tvPayViaPayU = null;
    target.tvPayViaRazorPay = null;
    target.tvPayViaPaypal = null;
    target.tvPayViaGooglePay = null;
    target.llayout = null;
  }
}
