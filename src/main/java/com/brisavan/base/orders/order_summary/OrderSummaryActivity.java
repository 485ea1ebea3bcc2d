/*
 * Shows one order, inquiry or product request loaded by its id, and lets the user cancel it,
 * repeat it, edit its notes, share a shortened link to it or dial its customer. onCreate styles
 * and labels the views, reads the intent extras that pick the mode, then asks OrderPresenter for
 * the order details and PaymentPresenter for the payment settings. onSuccessOfOrderDetails fills
 * orderModel and the views, and onSuccessSettings fills the gateway keys. Repeating a priced order
 * takes a payment mode from a dialog, pays through a gateway when one is picked, asks
 * OrderSummaryPresenter to repeat the order, then stores the transaction against the new order id.
 * The fields orderModel, selectedPaymentMode and transactionId carry state between these
 * asynchronous callbacks.
 */
package com.brisavan.base.orders.order_summary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.razorpay.PaymentResultListener;
import com.sharing.composer.ShareComposer;
import com.sharing.composer.TextMimeType;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.api.WebserviceConstant;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.AddressBean;
import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.OrderDetailModel;
import com.brisavan.base.bean.OrderModel;
import com.brisavan.base.bean.OrderStatusModel;
import com.brisavan.base.bean.ProductMediaModel;
import com.brisavan.base.bean.ShortenUrlBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.DateFormatConversion;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.Validation;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.databinding.ActivityOrdersummaryBinding;
import com.brisavan.base.orders.OrderPresenter;
import com.brisavan.base.orders.OrderPresenterImpl;
import com.brisavan.base.orders.OrderView;
import com.brisavan.base.orders.editorder.EditOrderActivity;
import com.brisavan.base.payment.PaymentPresenter;
import com.brisavan.base.payment.PaymentPresenterImpl;
import com.brisavan.base.payment.PaymentView;
import com.brisavan.base.payment.RazorPay;
import com.brisavan.base.payment.SadadPay;
import com.brisavan.base.payment.model.PaymentSettingBean;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target of three presenters: OrderView for details, cancel and notes,
 * OrderSummaryView for repeating, and PaymentView for settings and stored transactions. It also
 * receives Razorpay checkout results through PaymentResultListener. The listing, status, salesman
 * and city callbacks of those interfaces have empty bodies here, so this screen acts on none of
 * them.
 */
public class OrderSummaryActivity extends BaseActivity implements View.OnClickListener,PaymentResultListener, OrderView, OrderSummaryView, PaymentView {

    private ActivityOrdersummaryBinding binding;

    private OrderPresenter presenter;
    private OrderSummaryPresenter  orderSummaryPresenter;
    /**
     * Set only when the intent carries ORDER_ID. While it stays null, presenter is never built,
     * onResume sends no request and the share icon does nothing.
     */
    private UUID     orderId;
    /**
     * Null until onSuccessOfOrderDetails stores a model; the cancel, edit and call actions, the
     * gateway branches of repeatOrder and onSuccessOfEditNotes all check it before use.
     */
    private OrderModel orderModel;
    /**
     * Replaced, not appended to, by each details response that carries a list; the adapter is then
     * rebuilt around the new list objects.
     */
    private List<OrderDetailModel>        orderDetailModelList = new ArrayList<>();
    private List<ProductMediaModel>       productMediaModelList = new ArrayList<>();
    private boolean                       isOrderList = false;
    /**
     * Set in setHeaderLayout from the isRequestProduct extra and read by setBodyLayout to choose
     * the grid, so onCreate must call setHeaderLayout first.
     */
    private boolean                       isRequestProduct = false;
    private OrderSummaryItemsAdapter      summaryItemsAdapter;
    /**
     * False while the notes are shown read-only, true while they are being edited; editOrderNotes
     * flips it on every tap, whether or not a save request goes out.
     */
    private boolean isEdit=false;
    RazorPay razorPay;
    SadadPay sadadPay;
    PaymentPresenter paymentPresenter;
    /**
     * Stays empty until onSuccessSettings finds an enabled RazorPay entry; repeatOrder offers that
     * gateway only when this is non-empty.
     */
    String strRazorPaykey = "";
    /**
     * Stays empty until onSuccessSettings finds an enabled Sadad entry; repeatOrder offers that
     * gateway only when this is non-empty.
     */
    String strSadadKey = "";
    /**
     * Starts at 0 and is set to 1, 2 or 3 by the repeatOrder dialog. onSuccessOfRepeatOrderStatus
     * reads it to choose which transaction type to store, and gateway errors and cancellations put
     * it back to 0.
     */
    int selectedPaymentMode = 0;
    /**
     * Holds the gateway reference of the last successful payment. The Sadad cancel and failure
     * paths clear it; a Razorpay error leaves it as it was.
     */
    String transactionId = "";
    boolean isFromDeepLink = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrdersummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Styling and default labels come first because the extras handled below overwrite some of
        // them, for example the btnBackHome text that setDesignViewsAndColor sets to back-to-home.
        setDesignViewsAndColor();
        setHeaderLayout();
        setBodyLayout();
        setNoDataFoundData();
        // Both presenters are built before any request below goes out, since the settings request
        // and the details callbacks use them.
        orderSummaryPresenter = new OrderSummaryPresenterImpl(this);
        paymentPresenter = new PaymentPresenterImpl(this);

        if (getIntent().hasExtra(Constant.IS_FROM_DEEP_LINK)) {
            isFromDeepLink = getIntent().getBooleanExtra(Constant.IS_FROM_DEEP_LINK, false);
        }

        if (getIntent().hasExtra("ORDER_ID")) {
            // UUID.fromString throws on a missing or malformed value, so ORDER_ID must hold a
            // canonical UUID string such as 123e4567-e89b-12d3-a456-426614174000.
            orderId = UUID.fromString(getIntent().getStringExtra("ORDER_ID"));
            presenter = new OrderPresenterImpl(this);
            // First details request. onResume runs right after onCreate on a fresh start and asks
            // again, so opening the screen sends two identical requests.
            presenter.getOrderDetails(this, orderId, true);
            binding.llPaymentDetails.setVisibility(View.VISIBLE);
        }

        // Opened from the order list, the bottom button becomes re-inquiry or re-order, and the
        // cancel button and payment block become visible; the request-product branch below may
        // still change the button text.
        if (getIntent().hasExtra("isOrderList")) {
            if (Config.getInstance().isInquiryMode()) {
                binding.btnBackHome.setText(StringUtils.getAppKeyValue(this,R.string.str_re_inquiry));
            } else {
                binding.btnBackHome.setText(StringUtils.getAppKeyValue(this,R.string.str_re_order));
            }
            binding.btnCancelOrder.setVisibility(View.VISIBLE);
            binding.llPaymentDetails.setVisibility(View.VISIBLE);
        }

        // Runs after the order-list block, so for a product request its button text replaces the
        // re-order or re-inquiry text set above.
        if (getIntent().hasExtra("isRequestProduct")) {
            binding.llDescription.setVisibility(View.VISIBLE);
            binding.toolbarBinding.tvTitle.setText(StringUtils.getAppKeyValue(this,R.string.str_request_product_summary));
            if (getIntent().hasExtra("isOrderList")) {
                binding.btnBackHome.setText(StringUtils.getAppKeyValue(this,R.string.str_repeat_request_product));
            } else {
                binding.btnBackHome.setText(StringUtils.getAppKeyValue(this,R.string.str_back_to_home));
            }
        }
        Debug.trace("ROLE : "," "+UserModel.getInstance().getUserRoleId());
        if (getIntent().hasExtra("isOrderList")) {
            // The call-customer row appears only for a user whose role id is 3 and only when the
            // screen was opened from the order list.
            if (UserModel.getInstance().getUserRoleId() == 3) {
                binding.llCallCustomer.setVisibility(View.VISIBLE);
            }
        }
        // Fetches the gateway settings that onSuccessSettings turns into strRazorPaykey and
        // strSadadKey; until that reply arrives, repeatOrder offers neither gateway.
        paymentPresenter.getPaymentSettings(OrderSummaryActivity.this, false);
    }

    /**
     * Applies ColorConfig colours and StringUtils app-key labels to the fixed views. It runs
     * before the intent is read, so later steps may replace the title, the btnBackHome text and
     * the visibility of several blocks.
     */
    private void setDesignViewsAndColor() {
        binding.toolbarBinding.llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        binding.toolbarBinding.tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        binding.tvOrderNo.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvOrderDate.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvOrderDeliveryDate.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblDescription.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvDescription.setTextColor(ColorConfig.getInstance().getDescriptionColor());

        binding.tvlblCustomerDetails.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblCompanyName.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvCompanyName.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblGSTIn.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvGST.setTextColor(ColorConfig.getInstance().getBlackColor());

        binding.tvlblBillingAddress.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvBillingAddress.setTextColor(ColorConfig.getInstance().getBlackColor());

        binding.tvlblShippingAddress.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvShippingAddress.setTextColor(ColorConfig.getInstance().getBlackColor());

        binding.tvCustomerName.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvCustomerMobile.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvCustomerAddress.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvCustomerCall.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvOrderNotesTitle.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.btnBackHome.setTextColor(ColorConfig.getInstance().getButtonTextColor());

        binding.tvPaymentDetails.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblPayVia.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvPayvia.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblPaymentID.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvPaymentID.setTextColor(ColorConfig.getInstance().getBlackColor());

        binding.tvlblBillingDetails.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblBillingName.setTextColor(ColorConfig.getInstance().getBlackColor());

        binding.tvlblShippingDetails.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblShippingName.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvShippingName.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvBillingName.setTextColor(ColorConfig.getInstance().getBlackColor());

        binding.tvlblTotalAmount.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.btnCancelOrder.setTextColor(ColorConfig.getInstance().getBlackColor());
        ColorComponents.setBackgroundTint(binding.btnBackHome, ColorConfig.getInstance().getSecondaryColor());
        ColorComponents.setBackgroundTint(binding.btnCancelOrder, ColorConfig.getInstance().getWhiteColor());

        binding.tvlblDescription.setText(StringUtils.getAppKeyValue(this,R.string.str_description));
        binding.tvlblCustomerDetails.setText(StringUtils.getAppKeyValue(this,R.string.str_customer_detail));
        binding.tvlblCompanyName.setText(StringUtils.getAppKeyValue(this,R.string.str_company_name));
        binding.tvlblGSTIn.setText(StringUtils.getAppKeyValue(this,R.string.str_gst_in));
        binding.tvlblBillingAddress.setText(StringUtils.getAppKeyValue(this,R.string.billing_address));
        binding.tvlblShippingAddress.setText(StringUtils.getAppKeyValue(this,R.string.shipping_address));
        binding.tvCustomerCall.setText(StringUtils.getAppKeyValue(this,R.string.call_customer));
        binding.tvOrderNotesTitle.setText(StringUtils.getAppKeyValue(this,R.string.str_notes));
        binding.btnBackHome.setText(StringUtils.getAppKeyValue(this,R.string.str_back_to_home));

        binding.tvPaymentDetails.setText(StringUtils.getAppKeyValue(this,R.string.payment_details));
        binding.tvlblPayVia.setText(StringUtils.getAppKeyValue(this,R.string.pay_via));
        binding.tvlblPaymentID.setText(StringUtils.getAppKeyValue(this,R.string.payment_id));

        binding.tvlblBillingDetails.setText(StringUtils.getAppKeyValue(this,R.string.billing_details));
        binding.tvlblBillingName.setText(StringUtils.getAppKeyValue(this,R.string.str_name));

        binding.tvlblShippingDetails.setText(StringUtils.getAppKeyValue(this,R.string.shipping_details));
        binding.tvlblShippingName.setText(StringUtils.getAppKeyValue(this,R.string.str_name));

        binding.tvlblTotalAmount.setText(StringUtils.getAppKeyValue(this,R.string.total_amount));
        // The cancel button label follows the inquiry-mode setting; onCreate does not change this
        // label later.
        if(Config.getInstance().isInquiryMode()) {
            binding.btnCancelOrder.setText(StringUtils.getAppKeyValue(this,R.string.cancel_inquiry));
        }
        else{
            binding.btnCancelOrder.setText(StringUtils.getAppKeyValue(this,R.string.cancel_order));
        }
    }

    /**
     * Sets up the toolbar back, share and edit icons, the notes icon and the title, and records
     * isRequestProduct for setBodyLayout.
     */
    private void setHeaderLayout() {
        binding.toolbarBinding.ivBack.setVisibility(View.VISIBLE);
        binding.toolbarBinding.ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(binding.toolbarBinding.ivBack, ColorConfig.getInstance().getIconsColor());
        binding.toolbarBinding.ivBack.setOnClickListener(this);


        // The share icon shows only when the stored is_share_enabled flag is true; its click
        // listener is attached either way, but a GONE view receives no taps.
        if (PrefHelper.getInstance().getBoolean("is_share_enabled", false)) {
            binding.toolbarBinding.ivShare.setVisibility(View.VISIBLE);
        } else {
            binding.toolbarBinding.ivShare.setVisibility(View.GONE);
        }
        binding.toolbarBinding.ivShare.setOnClickListener(this);
        binding.ivAddOrderNote.setOnClickListener(this);

        // The edit and notes icons are offered only from the order list; onSuccessOfOrderDetails
        // may hide them again by order status, payment method or notes content.
        if (getIntent().hasExtra("isOrderList")) {
            binding.toolbarBinding.ivFirst.setVisibility(View.VISIBLE);
            binding.ivAddOrderNote.setVisibility(View.VISIBLE);
        } else {
            binding.toolbarBinding.ivFirst.setVisibility(View.GONE);
            binding.ivAddOrderNote.setVisibility(View.GONE);
        }
        binding.toolbarBinding.ivFirst.setOnClickListener(this);
        binding.toolbarBinding.ivFirst.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_order));
        ColorComponents.setIconTint(binding.toolbarBinding.ivFirst, ColorConfig.getInstance().getIconsColor());
        ColorComponents.setIconTint(binding.toolbarBinding.ivShare, ColorConfig.getInstance().getIconsColor());

        if(Config.getInstance().isInquiryMode()){
            binding.toolbarBinding.tvTitle.setText(StringUtils.getAppKeyValue(this,R.string.str_inquiry_summary));
        }
        else{
            binding.toolbarBinding.tvTitle.setText(StringUtils.getAppKeyValue(this,R.string.str_order_summary));
        }

        if (getIntent().hasExtra("isRequestProduct")) {
            isRequestProduct = true;

        }

        // Product requests hide the address block; in inquiry mode onSuccessOfOrderDetails sets
        // this block's visibility again from the address setting.
        binding.llOrderAddressDetails.setVisibility(isRequestProduct?View.GONE:View.VISIBLE);
        if(!isRequestProduct) {
            // Unlike the other labels, this one is set straight from the string resource, not
            // through StringUtils.getAppKeyValue.
            if (Config.getInstance().isDeliveryChargesLabel()) {
                binding.tvlblShippingCharges.setText(R.string.str_delivery_charges);
            }
        }
    }

    /**
     * Sets alignment, click listeners and the item list. The adapter made here starts with the
     * empty lists and is replaced once details arrive.
     */
    private void setBodyLayout() {
        Utils.setTextViewFieldGravity(binding.tvOrderNo, true);
        Utils.setTextViewFieldGravity(binding.tvCustomerName, true);
        Utils.setTextViewFieldGravity(binding.tvCustomerMobile, true);
        Utils.setTextViewFieldGravity(binding.tvCustomerAddress, true);
        Utils.setTextViewFieldGravity(binding.tvDescription, true);

        binding.btnBackHome.setOnClickListener(this);
        binding.btnCancelOrder.setOnClickListener(this);
        binding.tvCustomerCall.setOnClickListener(this);

        // Product requests show their media in a three-column grid; orders and inquiries use a
        // single-column list.
        if (isRequestProduct) {
            binding.rvItems.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            binding.rvItems.setLayoutManager(new LinearLayoutManager(this));
        }
        summaryItemsAdapter = new OrderSummaryItemsAdapter(this, orderDetailModelList,productMediaModelList, isRequestProduct);
        binding.rvItems.setAdapter(summaryItemsAdapter);
        // Nested scrolling is turned off so the item list does not take scroll gestures for itself
        // inside its parent layout.
        binding.rvItems.setNestedScrollingEnabled(false);
    }

    /**
     * Hides the no-data panel and fills its title and description from app keys.
     */
    private void setNoDataFoundData() {
        binding.llNoDataFoundBinding.llNoDataFound.setVisibility(View.GONE);
        binding.llNoDataFoundBinding.tvNoDataTitle.setText(StringUtils.getAppKeyValue(this,R.string.str_no_order_detail_found));
        binding.llNoDataFoundBinding.tvNoDataDescription.setText(StringUtils.getAppKeyValue(this,R.string.str_no_order_detail_found_desc));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks again on every return to the screen, such as after EditOrderActivity closes, so
        // changes show. The null check also keeps presenter, which exists only when orderId was
        // set, from being used while null.
        if (orderId != null) {
            presenter.getOrderDetails(this, orderId, true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBackHome:

                // Routes like onBackPressed, except that from the order list this button repeats
                // the order instead of closing the screen.
                if (!getIntent().hasExtra("isOrderList") && getIntent().hasExtra("isRequestProduct")) {
                    exitActivityWithAnimation(new Intent(this,MainDashboardActivity.class));
                } else if (getIntent().hasExtra("isOrderList")) {
                    repeatOrder();
                } else {
                    exitActivityWithAnimationAndClearStack(new Intent(this, MainDashboardActivity.class));
                }

                break;

            case R.id.btnCancelOrder:
                // orderModel is set only once order details have arrived; until then the tap
                // does nothing.
                if (orderModel == null) break;
                // The three placeholders are the question text, the order number and the order or
                // inquiry word, so order number 1042 gives "<question> 1042 <order> ?".
                String message = String.format("%1$s %2$s %3$s ?",StringUtils.getAppKeyValue(this,R.string.msg_are_you_want_to_delete_this_order), orderModel.getOrderNo(),
                        StringUtils.getAppKeyValue(this,Config.getInstance().isInquiryMode()?R.string.str_inquiry:R.string.str_order));
                // A yes cancels by orderModel's own order id, not by the orderId field; selectNo
                // is empty, so a no only dismisses the bar.
                showSnackBarOrder(binding.llHeader,
                        message,
                        StringUtils.getAppKeyValue(this,R.string.str_yes),
                        false,
                        new Utils.OnSnackListenerOrder() {
                            @Override
                            public void selectYes() {
                                presenter.setCancelOrder(OrderSummaryActivity.this, orderModel.getOrderId(), true);
                            }

                            @Override
                            public void selectNo() {

                            }
                        });

                break;

            case R.id.ivAddOrderNote:
                editOrderNotes();
                break;

            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivFirst:
                // The edit screen receives the loaded orderModel; before details arrive the tap
                // does nothing.
                if (orderModel != null) {
                    startActivitywithAnimation(new Intent(OrderSummaryActivity.this, EditOrderActivity.class)
                            .putExtra("orderDetail", orderModel)
                            .putExtra("isOrderDetail", false), false);
                }

                break;

            case R.id.ivShare:
                // The share URL is first sent to the shortening service; the share sheet opens
                // only from that request's success callback.
                if (orderId != null) {
                    getShortenUrlAPICall(this, ApiList.getOrderShareUrl(orderId.toString()));
                }
                break;

            case R.id.tvCustomerCall:
                callCustomer();
                break;
        }
    }

    /**
     * In inquiry mode the order is repeated at once with no payment step. Otherwise a payment
     * dialog picks the mode; only mode 1 repeats at once, while the gateway modes repeat from
     * their payment success callbacks.
     */
    public void repeatOrder(){
        if(Config.getInstance().isInquiryMode()){
            orderSummaryPresenter.getRepeatOrderStatus(this,true,orderId);
        }
        else {
            PrefHelper.getInstance().setBoolean("paymentEnabled", true);

            // The lambda parameter shadows the field of the same name, so each branch writes the
            // field through OrderSummaryActivity.this. The field changes only for modes 1 to 3;
            // any other value leaves it as it was and starts nothing, as does a gateway before the
            // order details (its amount) have arrived. A gateway is passed as
            // available only when onSuccessSettings has filled its key, so before the settings
            // arrive both flags are false.
            CustomDialog.getInstance().showPaymentViaDialog(OrderSummaryActivity.this, !strRazorPaykey.isEmpty(), !strSadadKey.isEmpty(), selectedPaymentMode -> {
                // Mode 1 goes through no gateway, so transactionId keeps whatever it held, which
                // is empty unless an earlier payment on this screen set it.
                if (selectedPaymentMode == 1) { // COD
                    OrderSummaryActivity.this.selectedPaymentMode = selectedPaymentMode;
                    orderSummaryPresenter.getRepeatOrderStatus(this, true, orderId);
                } else if (selectedPaymentMode == 2 && orderModel != null) { // RazorPay
                    OrderSummaryActivity.this.selectedPaymentMode = selectedPaymentMode;
                    // The amount is the loaded order total turned into text; a total of 250.5 is
                    // passed as "250.5".
                    payViaRazorPay(String.valueOf(orderModel.getOrderTotalAmount()));
                } else if (selectedPaymentMode == 3 && orderModel != null) { // Sadad
                    OrderSummaryActivity.this.selectedPaymentMode = selectedPaymentMode;
                    payViaSadadPay();

                }
            });
        }

    }

    /**
     * Starts a Razorpay checkout with the enabled key, the user's email or an empty string, the
     * amount and a callback URL made of the settings endpoint plus /razorpayment. The outcome
     * arrives at onPaymentSuccess or onPaymentError, which this activity implements as
     * PaymentResultListener.
     */
    public void payViaRazorPay(String amountToPay) {
        razorPay = new RazorPay(this);
        razorPay.pay(strRazorPaykey, UserModel.getInstance().getEmail() != null ? UserModel.getInstance().getEmail() : "",amountToPay, ApiList.getSettings() + "/razorpayment");
    }

    /**
     * Pays the order total with the Sadad key, using the current orderId as the reference. A
     * success repeats the order; each of the three failure paths clears transactionId and
     * selectedPaymentMode, so no later repeat stores a stale reference.
     */
    public void payViaSadadPay() {
        sadadPay = new SadadPay(this);
        sadadPay.pay(strSadadKey, String.valueOf(orderModel.getOrderTotalAmount()),String.valueOf(orderId), new SadadPay.TransactionListener() {
            @Override
            public void onTransactionResponse(int status, String remarks, String response) {
                Toast.makeText(OrderSummaryActivity.this, StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.payment_successfully_done), Toast.LENGTH_SHORT).show();
                // The stored reference is taken from the remarks argument; status and response are
                // not read here.
                transactionId = remarks;
                Log.e("Checkout", "onPaymentSuccess : " + remarks);
                // The repeat request goes out only after payment; onSuccessOfRepeatOrderStatus
                // then stores this transaction with the type it uses for mode 3.
                orderSummaryPresenter.getRepeatOrderStatus(OrderSummaryActivity.this,true,orderId);
            }

            @Override
            public void onBackPressedCancelTransaction() {
                transactionId = "";
                selectedPaymentMode = 0;
                Utils.showSnackBar(OrderSummaryActivity.this, binding.llHeader, StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.str_payment_cancelled_by_user), StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.str_ok), false, false, null);
            }

            @Override
            public void onTransactionCancel(String reason) {
                transactionId = "";
                selectedPaymentMode = 0;
                Utils.showSnackBar(OrderSummaryActivity.this, binding.llHeader, reason, StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.str_ok), false, false, null);
            }

            @Override
            public void onTransactionFailed(String reason) {
                transactionId = "";
                selectedPaymentMode = 0;
                Utils.showSnackBar(OrderSummaryActivity.this, binding.llHeader, reason, StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.str_ok), false, false, null);
            }
        });
    }

    /**
     * Builds the transaction body with WebserviceConstant and posts it for the given order; the
     * reply arrives at onSuccessStoreTransactionDetails or onFailureStoreTransactionDetails. The
     * orderId parameter is a String that hides the UUID field, so both String.valueOf calls use
     * the new order id passed in.
     */
    public void callTransactionDetails(int paymentType, String transaction_no, String paymentResponse, String orderId) {
        JSONObject jsonObject = WebserviceConstant.storeTransactionDetail(paymentType,
                String.valueOf(orderId), transaction_no,paymentResponse);
        paymentPresenter.storeTransactionDetails(this, true, String.valueOf(orderId), jsonObject);
    }


    /**
     * The first tap enables the notes field and shows a done icon; the second tap saves the
     * trimmed text when it is not blank. The field is disabled again only by the edit-notes
     * callbacks, and on a save tap the icon goes back to the edit image here only when the order
     * status is 1.
     */
    private void editOrderNotes() {
        if(isEdit){
            if (orderModel!=null && orderModel.getOrderStatus() == 1){
                binding.ivAddOrderNote.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_blue));
            }
            if (binding.etOrderNotes != null && binding.etOrderNotes.getText().toString().trim().length() > 0) {
                String notes = binding.etOrderNotes.getText().toString().trim();
                // The save is made against the orderId field; onSuccessOfEditNotes then copies the
                // field text into orderModel.
                orderSummaryPresenter.editOrderNotes(this,orderId,notes, true);
            }
        }else{
            binding.ivAddOrderNote.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_blue_24dp));
            binding.etOrderNotes.setEnabled(true);
            binding.etOrderNotes.requestFocus();
        }
        isEdit =!isEdit;

    }

    private void callCustomer() {
        // It dials only once orderModel has loaded and only when the order user and its cell
        // number are present.
        if(orderModel!=null && orderModel.getOrderuser()!=null) {
            if(orderModel.getOrderuser().getCellnumber()!=null) {
                // ACTION_DIAL only opens the dialer with the number filled in, so the call is
                // placed by the user and no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderModel.getOrderuser().getCellnumber()));
                startActivity(intent);
            }
        }
    }

    /**
     * After a fresh product request the back action goes to the dashboard; from the order list it
     * only closes this screen; otherwise it goes to the dashboard through
     * exitActivityWithAnimationAndClearStack.
     */
    @Override
    public void onBackPressed() {
        if (!getIntent().hasExtra("isOrderList") && getIntent().hasExtra("isRequestProduct")) {
            exitActivityWithAnimation(new Intent(this,MainDashboardActivity.class));
        } else if (getIntent().hasExtra("isOrderList")) {
            exitActivityWithAnimation();
        } else {
            exitActivityWithAnimationAndClearStack(new Intent(this, MainDashboardActivity.class));
        }
    }

    /**
     * Runs on the first load and on every resume. It stores the model, then fills the header,
     * customer, notes and item views and, outside inquiry mode, the payment, tax and amount views;
     * a null model changes nothing.
     */
    @Override
    public void onSuccessOfOrderDetails(OrderModel model) {
        if (model != null) {
            orderModel=model;
            if(Config.getInstance().isInquiryMode()) {
                binding.tvOrderNo.setText(StringUtils.getAppKeyValue(this,R.string.inquiry_no_) + (model.getOrderNo() != null ? model.getOrderNo() : ""));
            }
            else{
                binding.tvOrderNo.setText(StringUtils.getAppKeyValue(this,R.string.order_no_) + (model.getOrderNo() != null ? model.getOrderNo() : ""));
            }
            // Cancel is hidden for canceled, rejected and delivered orders. Only onCreate makes it
            // visible, so once hidden it stays hidden while this screen is open.
            if(model.getOrderStatus() == Constant.ORDER_STATUS_CANCELED
                    || model.getOrderStatus() == Constant.ORDER_STATUS_REJECTED
                    || model.getOrderStatus() == Constant.ORDER_STATUS_DELIVERED){
                binding.btnCancelOrder.setVisibility(View.GONE);
            }

            // Only pending orders stay editable; gateway-paid orders lose the edit icon further
            // down as well.
            if(model.getOrderStatus() != Constant.ORDER_STATUS_PENDING) {
                binding.toolbarBinding.ivFirst.setVisibility(View.GONE);
            }

            if (model.getOrderCreated() != null && !model.getOrderCreated().isEmpty()) {
                // A value in the yyyy-MM-dd'T'HH:mm:ss.SSS form is rewritten as two-digit day,
                // short month name and four-digit year, in the dd-MMM-yyyy pattern.
                binding.tvOrderDate.setText("" + DateFormatConversion.stringToStringConversion(model.getOrderCreated(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "dd-MMM-yyyy"));
            } else {
                binding.tvOrderDate.setText("");
            }
            if (model.getOrderuser() != null && model.getOrderuser().getUsername()!=null) {
                binding.tvCustomerName.setText("" + model.getOrderuser().getUsername());
            } else {
                binding.tvCustomerName.setText("");
            }
            if (model.getOrderuser() != null && model.getOrderuser().getCellnumber()!=null) {
                binding.tvCustomerMobile.setText("" + model.getOrderuser().getCellnumber());
            } else {
                binding.tvCustomerMobile.setText("");
            }
            if (model.getOrderuser() != null && model.getOrderuser().getCityname()!=null) {
                binding.tvCustomerAddress.setText("" + model.getOrderuser().getCityname());
            } else {
                binding.tvCustomerAddress.setText("");
            }
            // The item count depends on the order user being present, not on the quantity; a total
            // quantity of 4 shows as "4 " followed by the items label.
            if (model.getOrderuser() != null) {
                binding.tvOrderTotalItems.setText(model.getTotalquantity() + " "+StringUtils.getAppKeyValue(this,R.string.items));
            } else {
                binding.tvOrderTotalItems.setText("");
            }
            // A list is replaced only when the response carries one; a null list keeps the list
            // from the previous response.
            if (model.getOrderDetailModelList() != null) {
                orderDetailModelList = model.getOrderDetailModelList();
                Log.d("onSuccessOfOrder1", "" + orderDetailModelList.size());
            }

            if (model.getProductMediaModelList() != null) {
                productMediaModelList = model.getProductMediaModelList();
                Log.d("onSuccessOfOrder2", "" + productMediaModelList.size());
            }

            // Notes are shown read-only, and the notes icon appears only for status 1 and role id
            // 2. With no description the whole notes block and its icon are hidden, so no edit can
            // be started then.
            if (model.getDescription() != null && model.getDescription().trim().length() > 0 ) {
                binding.etOrderNotes.setText(model.getDescription().trim());
                binding.etOrderNotes.setEnabled(false);
                if (model !=null && model.getOrderStatus() == 1 && UserModel.getInstance().getUserRoleId()==2){
                    binding.ivAddOrderNote.setVisibility(View.VISIBLE);
                }else{
                    binding.ivAddOrderNote.setVisibility(View.GONE);
                }
                binding.tvOrderNotesTitle.setVisibility(View.VISIBLE);
                binding.llOrderNotes.setVisibility(View.VISIBLE);
            }else{
                binding.tvOrderNotesTitle.setVisibility(View.GONE);
                binding.llOrderNotes.setVisibility(View.GONE);
                binding.etOrderNotes.setText("");
                binding.ivAddOrderNote.setVisibility(View.GONE);
                binding.etOrderNotes.setEnabled(false);
            }

            // The product block shows when either the item list or the media list has entries.
            if (orderDetailModelList.size() > 0 || productMediaModelList.size() > 0) {
                binding.llProductList.setVisibility(View.VISIBLE);
            } else {
                binding.llProductList.setVisibility(View.GONE);
            }
            // A new adapter is set rather than notifying the old one, because the fields now point
            // to new list objects.
            summaryItemsAdapter = new OrderSummaryItemsAdapter(this,orderDetailModelList,productMediaModelList, isRequestProduct);
            binding.rvItems.setAdapter(summaryItemsAdapter);

            // The description is written only for product requests and only when non-empty, so an
            // earlier text stays in place otherwise.
            if (getIntent().hasExtra("isRequestProduct") && model!=null) {
                if(model.getDescription() != null && !model.getDescription().isEmpty()) {
                    binding.tvDescription.setText(model.getDescription());
                }
            }

            if(orderDetailModelList!=null && orderDetailModelList.size()>0) {
                if (orderDetailModelList.get(0).getProductModel().getPriceMode()) {
                    if (getIntent().hasExtra("isRequestProduct")) {
                    }
                }
            }

            // Inquiries show no tax, payment or total blocks, and their address block shows only
            // when the configuration enables addresses for inquiry mode.
            if(Config.getInstance().isInquiryMode()){
                binding.llTaxDetails.setVisibility(View.GONE);
                binding.llPaymentDetails.setVisibility(View.GONE);
                binding.llTotalAmount.setVisibility(View.GONE);

                if(Config.getInstance().isAddressEnabledForInquiryMode()) {
                    binding.llOrderAddressDetails.setVisibility(View.VISIBLE);
                    setAddressDataInView(model);
                }
                else {
                    binding.llOrderAddressDetails.setVisibility(View.GONE);
                }

            }
            else {
                binding.llTaxDetails.setVisibility(View.VISIBLE);
                binding.llPaymentDetails.setVisibility(View.VISIBLE);
                binding.llTotalAmount.setVisibility(View.VISIBLE);

                // The company name from the order user may be replaced by setAddressDataInView
                // with the billing address company name, or "-".
                if (model.getOrderuser() != null && model.getOrderuser().getCompanyname()!=null) {
                    binding.tvCompanyName.setText("" + model.getOrderuser().getCompanyname());
                } else {
                    binding.tvCompanyName.setText("");
                }

                setAddressDataInView(model);

                // The payment detail is JSON text that Gson maps onto OrderModel.PaymentDetails.
                if (model.getPaymentDetail() != null && !model.getPaymentDetail().isEmpty()) {
                    Gson gson = new Gson();
                    OrderModel.PaymentDetails paymentDetails = gson.fromJson(model.getPaymentDetail(), OrderModel.PaymentDetails.class);
                    if (paymentDetails != null) {
                        String payObject = "";
                        String
                                pay_via = paymentDetails.getPay_via(),
                                payment_id = "N/A";

                        // Only the three known pay_via values fill the labels; any other value
                        // leaves payObject empty and payment_id "N/A", yet the payment block is
                        // still shown. Both gateway cases also hide the edit icon.
                        switch (pay_via) {
                            case "COD":
                                payObject = StringUtils.getAppKeyValue(this, R.string.cash_on_delivery);

                                break;

                            case "Razorpay":
                                payObject = StringUtils.getAppKeyValue(this, R.string.razorpay);
                                binding.toolbarBinding.ivFirst.setVisibility(View.GONE);
                                payment_id = paymentDetails.getTransaction_no();

                                break;

                            case "Sadad":
                                payObject = StringUtils.getAppKeyValue(this, R.string.sadad);
                                binding.toolbarBinding.ivFirst.setVisibility(View.GONE);
                                payment_id = paymentDetails.getTransaction_no();

                                break;

                        }

                        binding.tvPayvia.setText(payObject);
                        binding.tvPaymentID.setText(Validation.getValidData(payment_id));
                        binding.llPaymentDetails.setVisibility(View.VISIBLE);
                    } else {
                        binding.llPaymentDetails.setVisibility(View.GONE);
                    }
                } else {
                    binding.llPaymentDetails.setVisibility(View.GONE);
                }

                // All three tax rows are hidden first so only rows whose rate and price keys are
                // in this response appear. For {"igst":18,"igstPrice":45} only the IGST row shows,
                // with its label followed by " (18.0%)" because getDouble returns 18.0.
                binding.llCGST.setVisibility(View.GONE);
                binding.llSGST.setVisibility(View.GONE);
                binding.llIGST.setVisibility(View.GONE);
                if (model.getTax() != null && !model.getTax().isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(model.getTax());

                        if (jsonObject.has("igst") && jsonObject.has("igstPrice")) {
                            binding.llIGST.setVisibility(View.VISIBLE);
                            binding.tvlblIGST.setText(StringUtils.getAppKeyValue(this,R.string.str_igst) + " (" + jsonObject.getDouble("igst") + "%)");
                            binding.tvIGST.setText(Utils.getStringWithCurrancySymbol(this,Utils.getCurrencyFormate(String.valueOf(jsonObject.getDouble("igstPrice")))));
                        }
                        if (jsonObject.has("cgst") && jsonObject.has("cgstPrice")) {
                            binding.llCGST.setVisibility(View.VISIBLE);
                            binding.tvlblCGST.setText(StringUtils.getAppKeyValue(this,R.string.str_cgst) + " (" + jsonObject.getDouble("cgst") + "%)");
                            binding.tvCGST.setText(Utils.getStringWithCurrancySymbol(this,Utils.getCurrencyFormate(String.valueOf(jsonObject.getDouble("cgstPrice")))));
                        }
                        if (jsonObject.has("sgst") && jsonObject.has("sgstPrice")) {
                            binding.llSGST.setVisibility(View.VISIBLE);
                            binding.tvlblSGST.setText(StringUtils.getAppKeyValue(this,R.string.str_sgst) + " (" + jsonObject.getDouble("sgst") + "%)");
                            binding.tvSGST.setText(Utils.getStringWithCurrancySymbol(this,Utils.getCurrencyFormate(String.valueOf(jsonObject.getDouble("sgstPrice")))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    binding.llCGST.setVisibility(View.GONE);
                    binding.llSGST.setVisibility(View.GONE);
                    binding.llIGST.setVisibility(View.GONE);
                }



                // Amount payable and order total both show the same getOrderTotalAmount value;
                // only the total value row uses the base price.
                binding.tvTotalValue.setText(Utils.getStringWithCurrancySymbol(this,Utils.getCurrencyFormate(model.getBaseprice())));
                binding.tvAmountPayable.setText(Utils.getStringWithCurrancySymbol(this,Utils.getCurrencyFormate(String.valueOf(model.getOrderTotalAmount()))));
                binding.tvOrderTotalAmount.setText(Utils.getStringWithCurrancySymbol(this,Utils.getCurrencyFormate(String.valueOf(model.getOrderTotalAmount()))));

                // An empty shipping price is shown as zero in currency format.
                if (!model.getShippingprice().trim().isEmpty()) {
                    binding.tvShippingCharges.setText(Utils.getStringWithCurrancySymbol(this,Utils.getCurrencyFormate(Double.parseDouble(model.getShippingprice()))));
                }
                else {
                    binding.tvShippingCharges.setText(Utils.getStringWithCurrancySymbol(this,Utils.getCurrencyFormate(Double.parseDouble("0"))));
                }

                // The discount is JSON text whose price key gives the amount; {"price":20} shows
                // 20 with the currency symbol, while a missing key or invalid JSON shows 0.
                if(Validation.isValidString(model.getDiscount())){
                    double price=0;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(model.getDiscount());
                        if(jsonObject.has("price")){
                            price=jsonObject.getDouble("price");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    binding.tvDiscount.setText(Utils.getStringWithCurrancySymbol(this,Utils.getCurrencyFormate(price)));

                }
                else {
                    binding.tvDiscount.setText(Utils.getStringWithCurrancySymbol(this,Utils.getCurrencyFormate(Double.parseDouble("0"))));
                }

            }

        }
    }

    /**
     * Reads the address JSON text, which holds gstin and the shippingaddress and billingaddress
     * entries; each of those entries is itself JSON text that Gson maps onto AddressBean.
     */
    void setAddressDataInView(OrderModel model){
        if (model.getAddress() != null && !model.getAddress().isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(model.getAddress());
                if (jsonObject.has("gstin")) {
                    // org.json's getString returns the text "null" for a JSON null, so that text
                    // is checked to keep it off the screen.
                    if ((jsonObject.getString("gstin") != null) && !jsonObject.getString("gstin").equals("null")) {
                        binding.tvGST.setText("" + Validation.getValidData(jsonObject.getString("gstin")));
                    }
                }
                // Inquiries hide the shipping card; the billing part below is still read in both
                // modes.
                if(Config.getInstance().isInquiryMode()){
                    binding.cvShippingDetail.setVisibility(View.GONE);
                }
                else {
                    binding.cvShippingDetail.setVisibility(View.VISIBLE);
                    if (jsonObject.has("shippingaddress")) {
                        if ((jsonObject.getString("shippingaddress") != null) && !jsonObject.getString("shippingaddress").isEmpty()) {
                            String shippingObject = jsonObject.getString("shippingaddress");
                            Gson gson = new Gson();
                            AddressBean shippingAddress = gson.fromJson(shippingObject, AddressBean.class);

                            if (shippingAddress != null) {
                                Log.e("ADDRESS", "shippingAddress :: " + shippingAddress.getAddress());

                                // Parts are joined with ", " in the order address1, address2,
                                // landmark, city, state, country, zip, for example "A1, A2, L, C,
                                // S, K, Z"; string concatenation writes a null part as the text
                                // null.
                                String shippingAddressText = shippingAddress.getAddress1() + ", " + shippingAddress.getAddress2() + ", " + shippingAddress.getLandmark() + ", " + shippingAddress.getCityname() + ", " + shippingAddress.getStatename() + ", " + shippingAddress.getCountryname() + ", " + shippingAddress.getZipcode();
                                binding.tvShippingAddress.setText("" + shippingAddressText);
                                binding.tvShippingName.setText("" + Validation.getValidData(shippingAddress.getName()));
                                if (Validation.isValidString(shippingAddress.getEmail())) {
                                    binding.tvShippingEmail.setText(Validation.getValidData(shippingAddress.getEmail()));
                                } else {
                                    binding.tvShippingEmail.setText("-");
                                }
                            }
                        }
                    }
                }
                // The billing values override the company name and GSTIN set earlier, writing "-"
                // where a value is not a valid string.
                if (jsonObject.has("billingaddress")) {
                    if ((jsonObject.getString("billingaddress") != null) && !jsonObject.getString("billingaddress").isEmpty()) {
                        String billingObject = jsonObject.getString("billingaddress");
                        Gson gson = new Gson();
                        AddressBean billingAddress = gson.fromJson(billingObject, AddressBean.class);

                        if (billingAddress != null) {
                            String billingAddressText = billingAddress.getAddress1() + ", " + billingAddress.getAddress2() + ", " + billingAddress.getLandmark() + ", " + billingAddress.getCityname() + ", " + billingAddress.getStatename() + ", " + billingAddress.getCountryname() + ", " + billingAddress.getZipcode();

                            binding.tvBillingAddress.setText("" + billingAddressText);
                            binding.tvBillingName.setText("" + Validation.getValidData(billingAddress.getName()));
                            if (Validation.isValidString(billingAddress.getCompanyname())) {
                                binding.tvCompanyName.setText(Validation.getValidData(billingAddress.getCompanyname()));
                            } else {
                                binding.tvCompanyName.setText("-");
                            }
                            if (Validation.isValidString(billingAddress.getGstin())) {
                                binding.tvGST.setText(Validation.getValidData(billingAddress.getGstin()));
                            } else {
                                binding.tvGST.setText("-");
                            }
                            if (Validation.isValidString(billingAddress.getEmail())) {
                                binding.tvBillingEmail.setText(Validation.getValidData(billingAddress.getEmail()));
                            } else {
                                binding.tvBillingEmail.setText("-");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends the order share URL to the shortening endpoint as a POST and opens a share sheet with
     * the short URL. The spinner is shown before the request and hidden in both callbacks.
     */
    void getShortenUrlAPICall(Context mContext,String url) {
        String api_name = ApiList.setShortenUrl();
        JSONObject jsonObject = WebserviceConstant.setShortenUrl(url);

        showSpinner(OrderSummaryActivity.this);

        RestClient.getInstance().postJSONObjectRequest(mContext, Request.Method.POST, api_name, jsonObject, true,
                new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        hideSpinner();
                        // The response is turned into text and mapped by the application's shared
                        // Gson instance onto ShortenUrlBean.
                        ShortenUrlBean model = MyApplication.getInstance().getGson().fromJson(response.toString(), new TypeToken<ShortenUrlBean>() {
                        }.getType());
                        ShareComposer shareComposer = new ShareComposer(mContext);
                        // The text shared is only the short URL, with a MIME type of plain text
                        // and a chooser title from the share_via app key.
                        shareComposer.shareText(StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.share_via), model.getShortUrl(), TextMimeType.TEXT);
                    }

                    @Override
                    public void onFailure(String message, int actualResponseCode) {
                        hideSpinner();
                        Utils.showSnackBar(mContext, binding.llHeader, message, StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.str_ok), false, false, null);
                    }
                });
    }

    /**
     * Shows a Snackbar whose own margins and padding are zeroed and whose content is the inflated
     * yes/no layout, with the message shown inside that layout.
     */
    public void showSnackBarOrder(View view, String message, String actionText, boolean flag, Utils.OnSnackListenerOrder mListener) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A positive duration is read by Snackbar as milliseconds, so the bar stays for ten
        // seconds unless a button is tapped.
        Snackbar snackbar = Snackbar.make(view, message, 10000);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        snackbarLayout.setLayoutParams(layoutParams);
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.setLayoutParams(layoutParams);

        // Custom yes/no layout replaces the default snackbar content
        View customView = getLayoutInflater().inflate(R.layout.layout_snackbar_cancel_order, null);
        ((AppCompatTextView) customView.findViewById(R.id.tvMessage)).setText(message);

        AppCompatTextView tvYes = customView.findViewById(R.id.tvYes);
        tvYes.setText(StringUtils.getAppKeyValue(this,R.string.str_yes));
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is dismissed before the listener runs, so it closes even if the listener
                // starts a request.
                snackbar.dismiss();
                mListener.selectYes();
            }
        });

        AppCompatTextView tvNo = customView.findViewById(R.id.tvNo);
        tvNo.setText(StringUtils.getAppKeyValue(this,R.string.str_no));
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
                mListener.selectNo();
            }
        });

        snackbarLayout.addView(customView, params);
        snackbar.show();
    }

    @Override
    public void onFailureOfOrderDetails(String message, int errorCode) {
        // Earlier content on screen stays as it was; only the error message is shown.
        Utils.showSnackBar(OrderSummaryActivity.this, binding.llHeader, message,StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.str_ok), false, false, null);
    }

    /**
     * The confirmation is shown and the screen closes right away with no delay, unlike the repeat
     * callbacks, which wait 3000 ms.
     */
    @Override
    public void onSuccessOfCancelOrder() {
        if(Config.getInstance().isInquiryMode()){
            Utils.showSnackBar(OrderSummaryActivity.this, binding.llHeader, StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.msg_your_inquiry_is_successfully_cancel),StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.str_ok), false, false, null);
        }
        else {
            Utils.showSnackBar(OrderSummaryActivity.this, binding.llHeader, StringUtils.getAppKeyValue(OrderSummaryActivity.this, R.string.msg_your_order_is_successfully_cancel), StringUtils.getAppKeyValue(OrderSummaryActivity.this, R.string.str_ok), false, false, null);
        }
        exitActivityWithAnimation();
    }

    @Override
    public void onFailureOfCancelOrder(String message, int errorCode) {
        Utils.showSnackBar(OrderSummaryActivity.this, binding.llHeader, message,StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.str_ok), false, false, null);
    }

    /**
     * Copies the saved text into orderModel and locks the field again; the confirmation text is a
     * fixed English string, not an app key.
     */
    @Override
    public void onSuccessOfEditNotes(String response) {
        if (orderModel!=null) {
            orderModel.setDescription(binding.etOrderNotes.getText().toString().trim());
            binding.ivAddOrderNote.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_blue));
            binding.etOrderNotes.setEnabled(false);
            Utils.showSnackBar(OrderSummaryActivity.this, binding.llHeader, "Notes has been Updated!", "", false, false, null);
        }
    }

    /**
     * The field is locked again with the typed text still in it, while orderModel keeps its old
     * description.
     */
    @Override
    public void onFailureOfEditNotes(String message, int errorCode) {
        Utils.showSnackBar(OrderSummaryActivity.this, binding.llHeader, message,"", false, true, null);
        binding.ivAddOrderNote.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_blue));
        binding.etOrderNotes.setEnabled(false);
    }

    /**
     * Inquiries only show a message and close. Orders store the transaction against newOrderId:
     * mode 1 stores it even with an empty reference, modes 2 and 3 only with a non-empty one, and
     * mode 0 stores nothing and the screen stays open.
     */
    @Override
    public void onSuccessOfRepeatOrderStatus(String newOrderId) {
        if(Config.getInstance().isInquiryMode()){
            Utils.showSnackBar(OrderSummaryActivity.this,
                    binding.llHeader,
                    StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.msg_your_inquiry_is_repeated_successfully),
                    "",
                    false,
                    true,
                    null);
            // Closing is delayed 3000 ms so the message can be read first.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitActivityWithAnimation();
                }
            }, 3000L);
        }
        else {
            if (selectedPaymentMode == 1) {
                // newOrderId is the id returned for the new order, so the transaction is stored
                // against it and not against the orderId field.
                callTransactionDetails(6, transactionId, "", newOrderId);
            } else if (selectedPaymentMode == 2) { // RazorPay
                if (transactionId != null && !transactionId.isEmpty()) {
                    callTransactionDetails(4, transactionId, "", newOrderId);
                }
            } else if (selectedPaymentMode == 3) { // Sadad
                if (transactionId != null && !transactionId.isEmpty()) {
                    callTransactionDetails(7, transactionId, "", newOrderId);
                }
            }
        }
    }

    /**
     * Shared failure callback; it only shows the message, leaving the screen and the chosen
     * payment mode as they were.
     */
    @Override
    public void onFailure(String message, int errorCode) {
        Utils.showSnackBar(OrderSummaryActivity.this, binding.llHeader, message,"", false,true,null);
    }

    /**
     * Razorpay success. The parameter hides the field of the same name, so the field is written
     * through this; the repeat request still uses the current orderId.
     */
    @Override
    public void onPaymentSuccess(String transactionId) {
        Toast.makeText(this, StringUtils.getAppKeyValue(this,R.string.payment_successfully_done), Toast.LENGTH_SHORT).show();
        this.transactionId = transactionId;
        Log.e("Order Summary", "onPaymentSuccess : " + transactionId);

        orderSummaryPresenter.getRepeatOrderStatus(this,true,orderId);
    }

    /**
     * Resetting the mode to 0 means a later repeat success stores no transaction; the error code
     * is only logged and the raw message is shown.
     */
    @Override
    public void onPaymentError(int i, String s) {
        selectedPaymentMode = 0;
        Log.e("Order Summary", "onPaymentError : " + i + " : " + s);
        Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessOfGetOrderListing(List<OrderModel> model) {

    }

    @Override
    public void onFailureOfGetOrderListing(String message, int errorCode) {

    }

    @Override
    public void onFailureOfEditOrderDetail(String message, int errorCode) {

    }

    @Override
    public void onShowProgress() {
        // The spinner shows while a presenter request runs and is hidden in onHideProgress.
        showSpinner(this);
    }

    @Override
    public void onHideProgress() {
        hideSpinner();
    }

    /**
     * Checks each entry. Names match exactly, "RazorPay" or "Sadad", and only entries with status
     * 1 set a key; a later matching entry overwrites an earlier one. Disabled entries leave the
     * key as it was.
     */
    @Override
    public void onSuccessSettings(ArrayList<PaymentSettingBean> response) {
        if (response != null && response.size() > 0) {
            for (int i = 0; i < response.size(); i++) {
                PaymentSettingBean bean = response.get(i);
                if (bean.getName() != null) {
                    if (bean.getName().equals("RazorPay") && bean.getStatus()==1) {
                        strRazorPaykey = bean.getConfig().getKey_id();
                    }

                    if (bean.getName().equals("Sadad") && bean.getStatus()==1) {
                        strSadadKey = bean.getConfig().getKey_id();
                    }
                }
            }
        }
    }
    @Override
    public void onFailureSettings(String message, int errorCode) {

    }

    /**
     * Last step of a repeat made in mode 1, or a paid repeat: the success message is shown, then
     * the screen closes after 3000 ms.
     */
    @Override
    public void onSuccessStoreTransactionDetails(String response) {
        Utils.showSnackBar(OrderSummaryActivity.this,
                binding.llHeader,
                StringUtils.getAppKeyValue(OrderSummaryActivity.this,R.string.msg_your_order_is_repeated_successfully),
                "",
                false,
                true,
                null);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitActivityWithAnimation();
            }
        }, 3000L);
    }

    /**
     * The repeated order stays in place and the screen stays open; only the message is shown.
     */
    @Override
    public void onFailureStoreTransactionDetails(String message, int errorCode) {
        Utils.showSnackBar(OrderSummaryActivity.this, binding.llHeader, message,"", false,true,null);
    }

    @Override
    public void onSuccessOfGetFilterOrderListingSalesman(List<OrderModel> model) {

    }

    @Override
    public void onFailureOfGetFilterOrderListingSalesman(String message, int errorCode) {

    }

    @Override
    public void onSuccessOfFilteredOrderListing(List<OrderModel> model) {

    }

    @Override
    public void onFailureOfFilteredOrderListing(String message, int errorCode) {

    }

    @Override
    public void onSuccessOfGetOrderStatuses(List<OrderStatusModel> model) {

    }

    @Override
    public void onFailureOfGetOrderStatuses(String message, int errorCode) {

    }

    @Override
    public void onSuccessOfGetOrderListingSalesman(List<OrderModel> model) {

    }

    @Override
    public void onFailureOfGetOrderListingSalesman(String message, int errorCode) {

    }

    @Override
    public void onSuccessOfCityListing(List<CityBean> model) {

    }

    @Override
    public void onFailureOfCityListing(String message, int errorCode) {

    }
}
