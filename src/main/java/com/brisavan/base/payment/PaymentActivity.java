/*
 * Shows the payment-options screen for an order and starts a payment through the gateway the user
 * picks. Order id, amount and an isFromOrderDetail flag come from intent extras, and the presenter
 * then fetches gateway settings, which can show or hide the RazorPay card. Tapping a card records
 * the choice in selectedPayment and moves the check mark; the checkout button dispatches on that
 * choice. On a RazorPay success the payment id is sent to the server through the presenter, and
 * once it is stored the screen opens the order summary.
 */
package com.brisavan.base.payment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.razorpay.PaymentResultListener;
import com.brisavan.base.R;
import com.brisavan.base.api.WebserviceConstant;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.Debug;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.orders.order_summary.OrderSummaryActivity;
import com.brisavan.base.payment.model.PaymentSettingBean;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.TextViewRalewaySemibold;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as the click handler for every card and button, the RazorPay result listener, and the
 * PaymentView callback target for the presenter, so all flows meet in this one instance.
 */
public class PaymentActivity extends BaseActivity implements View.OnClickListener, PaymentResultListener, PaymentView {

    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.btnProcessToPay)
    ButtonRalewayRegular btnProcessToPay;
    @BindView(R.id.cvPaytm)
    CardView cvPaytm;
    @BindView(R.id.cvPayUMoney)
    CardView cvPayUMoney;
    @BindView(R.id.cvRazorPay)
    CardView cvRazorPay;
    @BindView(R.id.cvPaypal)
    CardView cvPaypal;
    @BindView(R.id.cvGooglePay)
    CardView cvGooglePay;
    @BindView(R.id.ivCheckPaytm)
    AppCompatImageView ivCheckPaytm;
    @BindView(R.id.ivCheckPayU)
    AppCompatImageView ivCheckPayU;
    @BindView(R.id.ivCheckRazorpay)
    AppCompatImageView ivCheckRazorpay;
    @BindView(R.id.ivCheckPaypal)
    AppCompatImageView ivCheckPaypal;
    @BindView(R.id.ivCheckGooglePay)
    AppCompatImageView ivCheckGooglePay;
    @BindView(R.id.tvPayViaPaytm)
    TextViewRalewaySemibold tvPayViaPaytm;
    @BindView(R.id.tvPayViaPayU)
    TextViewRalewaySemibold tvPayViaPayU;
    @BindView(R.id.tvPayViaRazorPay)
    TextViewRalewaySemibold tvPayViaRazorPay;
    @BindView(R.id.tvPayViaPaypal)
    TextViewRalewaySemibold tvPayViaPaypal;
    @BindView(R.id.tvPayViaGooglePay)
    TextViewRalewaySemibold tvPayViaGooglePay;
    @BindView(R.id.llayout)
    LinearLayout llayout;

    PaymentPresenter presenter;
    /**
     * Current gateway choice, compared against the codes below; 0 matches none of them, so
     * makePayment would show the select-first toast. setBodyView replaces it with RAZORPAY before
     * any tap.
     */
    int selectedPayment = 0;
    int PAYTM = 1;
    int PAYU = 2;
    int PAYPAL = 3;
    int RAZORPAY = 4;
    int GOOGLEPAY = 5;

    /**
     * Static, so these values are shared by every instance for the life of the process;
     * strRazorPaykey is the one passed to the RazorPay helper.
     */
    static String strPaytmMerchantID = "";
    static String strPayUMerchantID = "";
    static String strPayUMerchantKey = "";
    static String strPayUMerchantSalt = "";
    static String strPaypalClientToken = "";
    static String strRazorPaykey = "YOUR_RAZORPAY_KEY_ID";
    static String strGooglePayUPI = "";

    static boolean isPaytmEnable = true;
    static boolean isPayUMoneyEnable = true;
    static boolean isRazorPayEnable = true;
    static boolean isApplePayEnable = false;
    static boolean isPaypalEnable = true;

    private UUID orderId;
    private String amount;
    RazorPay razorPay;
    boolean isFromOrderDetail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Must follow setContentView, because the bindings look up the views in the layout that
        // was just inflated.
        ButterKnife.bind(this);

        presenter = new PaymentPresenterImpl(this);
        // UUID.fromString throws IllegalArgumentException on a malformed string. If the extra is
        // absent, orderId stays null and String.valueOf later renders it as "null".
        if (getIntent().hasExtra("ORDER_ID"))
            orderId = UUID.fromString(getIntent().getStringExtra("ORDER_ID"));

        if (getIntent().hasExtra("isFromOrderDetail")) {
            isFromOrderDetail = getIntent().getBooleanExtra("isFromOrderDetail", false);
        }

        if (getIntent().hasExtra("amount"))
            amount = getIntent().getStringExtra("amount");

        Debug.trace("AMOUNT", " : " + amount);
        setDesignViewsAndColor();
        setHeaderView();
        setBodyView();

        // Runs after the views are bound and styled, because onSuccessSettings changes cvRazorPay
        // visibility.
        presenter.getPaymentSettings(this, true);
    }

    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        tvPayViaPaytm.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvPayViaPayU.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvPayViaRazorPay.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvPayViaPaypal.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvPayViaGooglePay.setTextColor(ColorConfig.getInstance().getBlackColor());

        btnProcessToPay.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        btnProcessToPay.setBackgroundColor(ColorConfig.getInstance().getSecondaryColor());

        btnProcessToPay.setText(StringUtils.getAppKeyValue(this, R.string.checkout));
    }

    private void setHeaderView() {
        tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.str_payment_options));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());

        ivBack.setOnClickListener(this);
    }

    private void setBodyView() {
        cvPaytm.setOnClickListener(this);
        cvPayUMoney.setOnClickListener(this);
        cvRazorPay.setOnClickListener(this);
        cvPaypal.setOnClickListener(this);
        cvGooglePay.setOnClickListener(this);
        btnProcessToPay.setOnClickListener(this);
        // Preselects RazorPay, so the check icon shows on it before the user taps anything.
        changePaymentSelection(RAZORPAY);
    }

    /**
     * Resource ids are not compile-time constants in library modules, so the lint check on
     * switching over view ids is suppressed.
     */
    @SuppressLint({"NonConstantResourceId", "WrongConstant"})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnProcessToPay:
                makePayment();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.cvPaytm:
                changePaymentSelection(PAYTM);
                break;
            case R.id.cvPayUMoney:
                changePaymentSelection(PAYU);
                break;
            case R.id.cvRazorPay:
                changePaymentSelection(RAZORPAY);
                break;
            case R.id.cvPaypal:
                changePaymentSelection(PAYPAL);
                break;
            case R.id.cvGooglePay:
                changePaymentSelection(GOOGLEPAY);
                break;
        }
    }

    /**
     * Stores the choice and shows only the matching check icon. For example, a value of 4
     * (RAZORPAY) leaves ivCheckRazorpay visible and the other four gone. A value outside 1 to 5
     * hides all five icons.
     */
    public void changePaymentSelection(int selectedPayment) {
        this.selectedPayment = selectedPayment;
        ivCheckPaytm.setVisibility(selectedPayment == PAYTM ? View.VISIBLE : View.GONE);
        ivCheckPayU.setVisibility(selectedPayment == PAYU ? View.VISIBLE : View.GONE);
        ivCheckRazorpay.setVisibility(selectedPayment == RAZORPAY ? View.VISIBLE : View.GONE);
        ivCheckPaypal.setVisibility(selectedPayment == PAYPAL ? View.VISIBLE : View.GONE);
        ivCheckGooglePay.setVisibility(selectedPayment == GOOGLEPAY ? View.VISIBLE : View.GONE);
    }

    public void makePayment() {
        if (selectedPayment == PAYTM) {
            // Only READ_SMS is checked. While it is missing, this tap just requests READ_SMS and
            // RECEIVE_SMS under request code 101 and starts no payment.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS}, 101);
            } else {
                payViaPaytm();
            }
        } else if (selectedPayment == PAYU) {
            payViaPayU();
        } else if (selectedPayment == PAYPAL) {
            payViaPaypal();
        } else if (selectedPayment == RAZORPAY) {
            payViaRazorPay();
        } else if (selectedPayment == GOOGLEPAY) {
            payViaGooglePay();
        } else {
            Toast.makeText(this, StringUtils.getAppKeyValue(this, R.string.please_select_payment_first), Toast.LENGTH_SHORT).show();
        }
    }

    public void payViaPayU() {

    }

    public void payViaGooglePay() {

    }

    public void payViaPaytm() {

    }

    public void payViaPaypal() {

    }

    public void payViaRazorPay() {
        // Each checkout tap creates a new helper and keeps it in the field. The SDK result arrives
        // through onPaymentSuccess or onPaymentError on this activity.
        razorPay = new RazorPay(this);
        razorPay.pay(strRazorPaykey, amount, "http://203.0.113.10:5001/api/razorpayment");
    }

    public void redirectToOrderSummary() {
        // Passes the order id as a string extra so the summary screen can load the same order.
        startActivitywithAnimation(new Intent(this, OrderSummaryActivity.class)
                .putExtra("ORDER_ID", String.valueOf(orderId)), true);
    }

    @Override
    public void onPaymentSuccess(String razorPaymentId) {
        Log.e("onPaymentSuccess:", "" + razorPaymentId);
        // The RazorPay callback provides only the payment id, so that id fills both the payment-id
        // and the signature arguments.
        callTransactionDetails(RAZORPAY, razorPaymentId, razorPaymentId);
    }

    @Override
    public void onPaymentError(int i, String s) {
        Log.e("onPaymentError:", "" + s);
        // Shows the SDK's error text with an OK button whose handler does nothing, so the user
        // stays on this screen and can pick a gateway again.
        CustomDialog.showAlertDialog(this, s, StringUtils.getAppKeyValue(this, R.string.str_ok), false, (dialog, which) -> {
        });
    }

    public void callTransactionDetails(int paymentType, String razorPaymentId, String razorSignature) {
        // The body is built by WebserviceConstant from the gateway code (RAZORPAY = 4 here), the
        // order id text and the two ids. It is then sent with progress shown, and the reply
        // returns through onSuccessStoreTransactionDetails or onFailureStoreTransactionDetails.
        JSONObject paramJSONObject = WebserviceConstant.storeTransactionDetail(paymentType, String.valueOf(orderId), razorPaymentId, razorSignature);
        presenter.storeTransactionDetails(this, true, String.valueOf(orderId), paramJSONObject);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When opened from an order's detail screen, back simply closes this screen. Otherwise it
        // goes to the dashboard and clears the back stack, so the user does not return to this
        // payment screen.
        if (isFromOrderDetail)
            exitActivityWithAnimation();
        else {
            Intent i = new Intent(this, MainDashboardActivity.class);
            exitActivityWithAnimationAndClearStack(i);
        }
    }

    @Override
    public void onShowProgress() {
        showSpinner(this);
    }

    @Override
    public void onHideProgress() {
        hideSpinner();
    }

    @Override
    public void onSuccessSettings(ArrayList<PaymentSettingBean> paymentSettingBeanArrayList) {
        // A null or empty settings list leaves the cards exactly as setBodyView left them.
        if (paymentSettingBeanArrayList != null && paymentSettingBeanArrayList.size() > 0) {
            for (int i = 0; i < paymentSettingBeanArrayList.size(); i++) {
                PaymentSettingBean paymentSettingBean = paymentSettingBeanArrayList.get(i);

                // Every named gateway is marked enabled; only the RazorPay card is driven by the settings
                if (paymentSettingBean.getName() != null) {
                    paymentSettingBean.setStatus(1);
                    if (paymentSettingBean.getName().equals("RazorPay")) {
                        cvRazorPay.setVisibility(paymentSettingBean.getStatus() == 0 ? View.GONE : View.VISIBLE);
                        paymentSettingBean.getConfig();
                    }
                }
            }
        }
    }

    @Override
    public void onFailureSettings(String message, int code) {
    }

    @Override
    public void onSuccessStoreTransactionDetails(String response) {
        // The order summary opens only after the server confirms it stored the transaction. A
        // failure leaves the user on this screen.
        redirectToOrderSummary();
    }

    @Override
    public void onFailureStoreTransactionDetails(String message, int code) {
    }
}
