/*
 * Runs the checkout screen: it loads the user's saved billing and shipping addresses, prices the
 * cart for the chosen zipcode, shows the totals and GST rows, and places the order either directly
 * or after a RazorPay or Sadad payment. Address data flows from the user details or the address
 * screens into two UpdateAddressBean fields, which are serialized to JSON when the order is
 * placed. The cart listing callback sets orderModel and then setTotalAmount, which fills
 * TotalPaybleAmount, the amount sent to every payment and order call. The order call must succeed
 * before the transaction record is stored, and only a stored record leads to the order success
 * screen.
 */
package com.brisavan.base.cart.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.gson.Gson;
import com.razorpay.PaymentResultListener;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.WebserviceConstant;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.AddressBean;
import com.brisavan.base.bean.CitiesBean;
import com.brisavan.base.bean.CountryBean;
import com.brisavan.base.bean.OrderModel;
import com.brisavan.base.bean.StateBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.cart.CartPresenter;
import com.brisavan.base.cart.CartPresenterImpl;
import com.brisavan.base.cart.CartView;
import com.brisavan.base.cart.UpdateAddressBean;
import com.brisavan.base.cart.address.AddAddressActivity;
import com.brisavan.base.cart.address.AddressPresenterImpl;
import com.brisavan.base.cart.address.AddressView;
import com.brisavan.base.cart.address.SelectAddressActivity;
import com.brisavan.base.cart.order_success.OrderSuccessActivity;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.Validation;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.databinding.ActivityCheckoutBinding;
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
 * Acts as its own click, payment result, address and payment view listener, while cart results
 * come through the separate cartView field, so several presenters report back to this one instance
 * and share its fields.
 */
public class CheckoutActivity extends BaseActivity implements View.OnClickListener, PaymentResultListener, AddressView, PaymentView {

    /**
     * Request code for AddAddressActivity, used when editing or adding an address;
     * onActivityResult tells its results apart from those of SELECT_ADDRESS_REQUEST_CODE.
     */
    public static int REQUEST_CODE = 101;
    /**
     * Request code for SelectAddressActivity, launched from both the billing and the shipping
     * change actions.
     */
    public static int SELECT_ADDRESS_REQUEST_CODE = 102;
    AddressPresenterImpl addressPresenter;
    private CartPresenter cartPresenter;
    public OrderModel orderModel;
    SadadPay sadadPay;
    RazorPay razorPay;
    PaymentPresenter paymentPresenter;
    /**
     * Read from the intent extra "isShoppingCart" with a default of 0 and passed unchanged to
     * every proceedToCheckout call.
     */
    int isShoppingCart;
    /**
     * Must be a UUID string when an order is placed, since it is passed through UUID.fromString,
     * which throws on null or on badly formed text.
     */
    String orderId;
    /**
     * Starts true and is set to false only when the same-as-billing checkbox is unchecked; no
     * shown path sets it back to true.
     */
    boolean isSame = true;
    /**
     * Empty until onSuccessSettings finds an active RazorPay entry; the payment dialog is told
     * whether this key is empty.
     */
    String strRazorPaykey = "";
    String strSadadKey = "";
    /**
     * 0 means no payment in progress, 1 direct order, 2 RazorPay, 3 Sadad;
     * onSuccessOfProceedToCheckout picks the transaction code to store from this value.
     */
    int selectedPaymentMode = 0;
    Double amount = 0.0;
    String billingSavedaddress = "";
    String shippingSavedaddress = "";
    /**
     * Raw JSON of the chosen billing address; setTotalAmount hands it to calculateGST and the
     * billing edit action passes it to AddAddressActivity.
     */
    String SelectedBillingAddress = "";
    String SelectedShippingAddress = "";
    UpdateAddressBean shippingUpdateAddress;
    /**
     * Holds the billing address, and is checked for GST fields before payment.
     */
    UpdateAddressBean billingUpdateAddress;
    JSONObject shippingJsonObject;
    JSONObject billingJsonObject;
    /**
     * Stays null when no user is logged in, in which case onCreate skips loading user details and
     * no address or cart is loaded.
     */
    UUID userId = null;
    String transactionId = "";
    /**
     * Price before shipping and tax, taken from the "basicPrice" intent extra and used as the base
     * of every total in setTotalAmount.
     */
    double basicPrice = 0.0;
    String tax = "";
    /**
     * Starts from the "shippingCharge" intent extra but is replaced in setTotalAmount once the
     * cart listing arrives.
     */
    double ShippingCharge = 0.0;
    /**
     * Final amount sent to payment gateways and to proceedToCheckout; it is set in setTotalAmount
     * and may be replaced again by the GST callback.
     */
    double TotalPaybleAmount = 0.0;


    ActivityCheckoutBinding binding = null;
    CheckoutInteractor checkoutInteractor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and set before the presenters are built, because later steps
        // write to binding views straight away.
        super.onCreate(savedInstanceState);
        binding = ActivityCheckoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        paymentPresenter = new PaymentPresenterImpl(this);
        addressPresenter = new AddressPresenterImpl(this);
        cartPresenter = new CartPresenterImpl(cartView);
        checkoutInteractor = new CheckoutInteractor();
        if (UserModel.getInstance() != null && UserModel.getInstance().getUserId() != null) {
            userId = UserModel.getInstance().getUserId();
        }
        setDesignViewsAndColor();
        if (getIntent() != null) {
            // In inquiry mode only the order id and cart flag are read; amounts stay 0.0 because
            // the cart summary is hidden and no payment is taken.
            if (Config.getInstance().isInquiryMode()) {
                orderId = getIntent().getStringExtra("orderId");
                isShoppingCart = getIntent().getIntExtra("isShoppingCart", 0);
            } else {

                amount = getIntent().getDoubleExtra("amount", 0.0);
                basicPrice = getIntent().getDoubleExtra("basicPrice", 0.0);
                orderId = getIntent().getStringExtra("orderId");
                tax = getIntent().getStringExtra("tax");
                isShoppingCart = getIntent().getIntExtra("isShoppingCart", 0);
                ShippingCharge = getIntent().getDoubleExtra("shippingCharge", 0.0);

            }
        }
        setHeaderLayout();
        initializeViewControls();
        if (userId != null) {
            // Loading user details starts the address chain: onSuccessOfGetUserDetails fills the
            // address boxes and then asks for the cart listing.
            addressPresenter.getUserDetails(this, userId, true);
        }
        // Payment settings are fetched at start-up so the gateway keys are set before the user can
        // open the payment dialog.
        paymentPresenter.getPaymentSettings(this, false);
    }

    private void setDesignViewsAndColor() {
        // Set Header Color
        binding.toolbarBinding.llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        binding.toolbarBinding.tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());

        // Set edit text Color
        binding.tvlblBillingEdit.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblShippingEdit.setTextColor(ColorConfig.getInstance().getBlackColor());

        // Add Button Edit texts
        binding.btnAddAddress.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        ColorComponents.setBackgroundTint(binding.btnAddAddress, ColorConfig.getInstance().getSecondaryColor());

        // Process to Checkout Bottom Button
        binding.btnProcessToCheckOut.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        binding.btnProcessToCheckOut.setBackgroundColor(ColorConfig.getInstance().getSecondaryColor());

        // Inquiry mode shows a single generic address label and a place-inquiry button in place of
        // the billing label and place-order button.
        if (Config.getInstance().isInquiryMode()) {
            binding.tvlblBillingAddress.setText(StringUtils.getAppKeyValue(this, R.string.str_address));
            binding.btnProcessToCheckOut.setText(StringUtils.getAppKeyValue(this, R.string.place_inquiry));
        } else {
            binding.tvlblBillingAddress.setText(StringUtils.getAppKeyValue(this, R.string.billing_address));
            binding.btnProcessToCheckOut.setText(StringUtils.getAppKeyValue(this, R.string.place_order));
        }

        binding.tvlblTotalValue.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvTotalValue.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblShippingCharges.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvShippingCharges.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblDiscount.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvDiscount.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblAmountPayable.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvAmountPayable.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblCGST.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvCGST.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblSGST.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvSGST.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblIGST.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvIGST.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvBillingName.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvBillingCellNumber.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvBillingAddress.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.chkSameAsBilling.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblShippingAddress.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblShippingChange.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvlblShippingEdit.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvShippingName.setTextColor(ColorConfig.getInstance().getBlackColor());
        binding.tvShippingCellNumber.setTextColor(ColorConfig.getInstance().getBlackColor());
    }

    public void setHeaderLayout() {
        binding.toolbarBinding.ivBack.setVisibility(View.VISIBLE);
        binding.toolbarBinding.ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(binding.toolbarBinding.ivBack, ColorConfig.getInstance().getIconsColor());
        binding.toolbarBinding.ivBack.setOnClickListener(this);
        binding.toolbarBinding.tvTitle.setVisibility(View.VISIBLE);
        binding.toolbarBinding.tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.checkout));
    }


    public void initializeViewControls() {
        binding.btnProcessToCheckOut.setOnClickListener(this);
        binding.btnAddAddress.setOnClickListener(this);
        binding.tvlblBillingEdit.setOnClickListener(this);
        binding.tvlblShippingEdit.setOnClickListener(this);
        binding.llAddSelectShippingAddress.setOnClickListener(this);
        binding.tvlblBillingChange.setOnClickListener(this);
        binding.tvlblShippingChange.setOnClickListener(this);

        // Only unchecking is handled: it switches to picking a separate shipping address and
        // clears shippingUpdateAddress, so the order button stays inactive until a shipping
        // address is chosen again.
        binding.chkSameAsBilling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    isSame = false;
                    binding.llAddSelectShippingAddress.setVisibility(View.VISIBLE);
                    binding.llBoxShippingAddress.setVisibility(View.GONE);
                    // Hiding the checkbox here means it cannot be checked again on this screen,
                    // which keeps isSame false for the rest of the session.
                    setChkSameAsBillingVisibility(View.GONE);
                    shippingUpdateAddress = null;
                }
            }
        });

        // Inquiry mode hides the price summary and the same-as-billing checkbox, since no totals
        // or separate shipping choice apply to an inquiry.
        if (Config.getInstance().isInquiryMode()) {
            binding.llCartSummary.setVisibility(View.GONE);
            setChkSameAsBillingVisibility(View.GONE);
        } else {
            binding.llCartSummary.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives inquiry mode priority: there the checkbox is hidden whatever visibility is asked for,
     * and in other modes the given value is applied.
     */
    public void setChkSameAsBillingVisibility(int visibility) {
        if (Config.getInstance().isInquiryMode()) {
            binding.chkSameAsBilling.setVisibility(View.GONE);
        } else {
            binding.chkSameAsBilling.setVisibility(visibility);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Refreshes userId from UserModel before each cart request so a login made after onCreate is
     * picked up.
     */
    public void getCartDetails(String zipcode) {
        if (UserModel.getInstance() != null && UserModel.getInstance().getUserId() != null) {
            userId = UserModel.getInstance().getUserId();
        }
        // When the "is_pincode_delivery" preference is set, the zipcode is passed so the cart is
        // priced for that delivery area; otherwise the overload without a zipcode is used.
        if (PrefHelper.getInstance().getBoolean("is_pincode_delivery", false)) {
            cartPresenter.getCartListing(this, userId, 1, 0, 10, zipcode, true);
        } else {
            cartPresenter.getCartListing(this, userId, 1, 0, 10, true);
        }
    }

    /**
     * Needs orderModel to be set first, which cartView does just before calling this; the discount
     * is always shown as zero.
     */
    public void setTotalAmount() {
        binding.tvDiscount.setText(Utils.getStringWithCurrancySymbol(CheckoutActivity.this, Utils.getCurrencyFormate(0.0)));
        binding.tvTotalValue.setText(Utils.getStringWithCurrancySymbol(CheckoutActivity.this, Utils.getCurrencyFormate(basicPrice)));
        binding.tvAmountPayable.setText(Utils.getStringWithCurrancySymbol(CheckoutActivity.this, Utils.getCurrencyFormate(basicPrice)));
        TotalPaybleAmount = basicPrice;
        // The shipping price string from the cart must be numeric: Double.parseDouble throws
        // NumberFormatException on other text and NullPointerException on null.
        ShippingCharge = checkoutInteractor.getShippingprice(Double.parseDouble((orderModel.getShippingprice())), TotalPaybleAmount);
        // Example: basicPrice 500.0 and ShippingCharge 50.0 give TotalPaybleAmount 550.0; with a
        // zero charge the payable line keeps showing 500.0.
        if (ShippingCharge != 0) {
            TotalPaybleAmount = TotalPaybleAmount + ShippingCharge;
            binding.tvAmountPayable.setText(Utils.getStringWithCurrancySymbol(CheckoutActivity.this, Utils.getCurrencyFormate(String.valueOf(TotalPaybleAmount))));
        }
        binding.tvShippingCharges.setText(Utils.getStringWithCurrancySymbol(CheckoutActivity.this, Utils.getCurrencyFormate(ShippingCharge)));
        // Tax depends on the selected billing address; each GST row is shown only when the
        // interactor reports it enabled, and the interactor may overwrite the payable total.
        checkoutInteractor.calculateGST(basicPrice, ShippingCharge, SelectedBillingAddress, new CheckoutInteractor.CheckoutListener() {
            @Override
            public void setCGSTListener(boolean isEnabled, double cgstPer, double cgstValue) {
                if (isEnabled) {
                    binding.llCGST.setVisibility(View.VISIBLE);
                    binding.tvCGST.setText(Utils.getStringWithCurrancySymbol(CheckoutActivity.this, Utils.getCurrencyFormate(String.valueOf(cgstValue))));
                    binding.tvlblCGST.setText(StringUtils.getAppKeyValue(CheckoutActivity.this, R.string.str_cgst) + " (" + cgstPer + "%)");
                } else {
                    binding.llCGST.setVisibility(View.GONE);
                }
            }

            @Override
            public void setSGSTListener(boolean isEnabled, double sgstPer, double sgstValue) {
                if (isEnabled) {
                    binding.llSGST.setVisibility(View.VISIBLE);
                    binding.tvSGST.setText(Utils.getStringWithCurrancySymbol(CheckoutActivity.this, Utils.getCurrencyFormate(String.valueOf(sgstValue))));
                    binding.tvlblSGST.setText(StringUtils.getAppKeyValue(CheckoutActivity.this, R.string.str_sgst) + " (" + sgstPer + "%)");
                } else {
                    binding.llSGST.setVisibility(View.GONE);
                }
            }

            @Override
            public void setIGSTListener(boolean isEnabled, double igstPer, double igstValue) {
                if (isEnabled) {
                    binding.llIGST.setVisibility(View.VISIBLE);
                    binding.tvIGST.setText(Utils.getStringWithCurrancySymbol(CheckoutActivity.this, Utils.getCurrencyFormate(String.valueOf(igstValue))));
                    binding.tvlblIGST.setText(StringUtils.getAppKeyValue(CheckoutActivity.this, R.string.str_igst) + " (" + igstPer + "%)");
                } else {
                    binding.llIGST.setVisibility(View.GONE);
                }
            }

            @Override
            public void setTotalAmount(double totalAmount) {
                // This total replaces the base-plus-shipping value set above, so it is the amount
                // later charged and sent with the order.
                TotalPaybleAmount = totalAmount;
                binding.tvAmountPayable.setText(Utils.getStringWithCurrancySymbol(CheckoutActivity.this, Utils.getCurrencyFormate(String.valueOf(totalAmount))));
            }

            @Override
            public void setTaxJson(JSONObject json) {
                taxJson = json;
            }
        });


    }

    /**
     * Holds the tax JSON delivered by calculateGST through setTaxJson; it stays null until a cart
     * listing has been priced.
     */
    JSONObject taxJson;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                exitActivityWithAnimation();
                break;
            case R.id.tvlblBillingEdit:
                // Passes the current billing JSON so the edit screen can prefill it; the result
                // comes back under REQUEST_CODE.
                startActivitywithResult(new Intent(this, AddAddressActivity.class)
                                .putExtra("selectedAddress", SelectedBillingAddress)
                                .putExtra("isForBillingAddress", true),
                        REQUEST_CODE, false);
                break;
            case R.id.tvlblShippingEdit:
                startActivitywithResult(new Intent(this, AddAddressActivity.class)
                                .putExtra("selectedAddress", SelectedShippingAddress)
                                .putExtra("isForShippingAddress", true),
                        REQUEST_CODE, false);
                break;
            case R.id.tvlblShippingChange:
            case R.id.llAddSelectShippingAddress:
                // Both saved addresses are passed so the selection screen can show them; the
                // isForShippingAddress flag marks which one is being chosen.
                startActivitywithResult(new Intent(this, SelectAddressActivity.class)
                                .putExtra("shippingSavedaddress", shippingSavedaddress)
                                .putExtra("billingSavedaddress", billingSavedaddress)
                                .putExtra("isForShippingAddress", true),
                        SELECT_ADDRESS_REQUEST_CODE, false);
                break;
            case R.id.tvlblBillingChange:
                startActivitywithResult(new Intent(this, SelectAddressActivity.class)
                                .putExtra("shippingSavedaddress", shippingSavedaddress)
                                .putExtra("billingSavedaddress", billingSavedaddress)
                                .putExtra("isForBillingAddress", true),
                        SELECT_ADDRESS_REQUEST_CODE, false);
                break;
            case R.id.btnAddAddress:
                startActivitywithResult(new Intent(this, AddAddressActivity.class)
                                .putExtra("isForAddAddress", true),
                        REQUEST_CODE, false);
                break;
            case R.id.btnProcessToCheckOut:
                // Clicking does nothing until both a billing and a shipping address bean have been
                // set.
                if (shippingUpdateAddress == null || billingUpdateAddress == null) {
                } else {
                    // Captured at click time; the RazorPay and Sadad paths read TotalPaybleAmount
                    // itself, which holds the same value at this moment.
                    double amountPayable = TotalPaybleAmount;
                    // The Selected*Address fields keep the raw selected-address JSON; these hold
                    // the serialized update beans.
                    String shippingAddressJson = new Gson().toJson(shippingUpdateAddress);
                    String billingAddressJson = new Gson().toJson(billingUpdateAddress);
                    Debug.trace("btnProcessToCheckOut", " Shipping :" + shippingAddressJson);
                    Debug.trace("btnProcessToCheckOut", " Billing :" + billingAddressJson);
                    // The beans are round-tripped through Gson into JSONObject because
                    // proceedToCheckout takes JSONObject arguments; the fields keep these objects
                    // for the payment callbacks that place the order later.
                    try {
                        shippingJsonObject = new JSONObject(shippingAddressJson);
                        billingJsonObject = new JSONObject(billingAddressJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If parsing failed and no earlier click stored an object, the order is not
                    // placed.
                    if (shippingJsonObject == null) {
                        return;
                    }
                    if (billingJsonObject == null) {
                        return;
                    }
                    if (Config.getInstance().isInquiryMode()) {
                        // Inquiry mode skips the GST check and the payment choice and places the
                        // request straight away with no transaction details.
                        addressPresenter.proceedToCheckout(this, userId, UUID.fromString(orderId), isShoppingCart, amountPayable,
                                basicPrice, tax, ShippingCharge, "", "", "", shippingJsonObject, billingJsonObject, true);
                    } else {
                        boolean gstificationNeeded = false;
                        // Group GST rules apply only when the preference flag is set and
                        // isUserFoundGroupGSTConfigEnabled returns true; then a blank GSTIN or
                        // company name on the billing address stops the order with an alert.
                        if (PrefHelper.getInstance().getBoolean("group_wise_gst_configuration", false) && isUserFoundGroupGSTConfigEnabled()) {
                            if (billingUpdateAddress.getGstin() == null || billingUpdateAddress.getGstin() == null
                                    || billingUpdateAddress.getGstin().trim().isEmpty()
                                    || billingUpdateAddress.getCompanyname() == null
                                    || billingUpdateAddress.getCompanyname().trim().isEmpty()) {
                                gstificationNeeded = true;
                            }
                        }
                        if (gstificationNeeded) {
                            CustomDialog.showAlertDialog(CheckoutActivity.this,
                                    StringUtils.getAppKeyValue(CheckoutActivity.this, R.string.str_msg_gst_and_company_name_invalid),
                                    getString(R.string.str_ok), false, null);
                        } else {
                            // Marks payment as started in preferences before the payment choice
                            // dialog is shown.
                            PrefHelper.getInstance().setBoolean("paymentEnabled", true);
                            String email = billingUpdateAddress.getEmail();
                            // The dialog is told which gateways have a key; the chosen mode is
                            // stored first so the order result handler knows which transaction
                            // code to store.
                            CustomDialog.getInstance().showPaymentViaDialog(CheckoutActivity.this, !strRazorPaykey.isEmpty(), !strSadadKey.isEmpty(), paymentMode -> {
                                if (paymentMode == 1) {
                                    selectedPaymentMode = paymentMode;
                                    // Direct order mode has no gateway step, so the transaction id
                                    // is cleared and the order is placed at once.
                                    transactionId = "";
                                    addressPresenter.proceedToCheckout(CheckoutActivity.this, userId, UUID.fromString(orderId), isShoppingCart, amountPayable,
                                            basicPrice, tax, ShippingCharge, "", "", "", shippingJsonObject, billingJsonObject, true);
                                } else if (paymentMode == 2) {
                                    selectedPaymentMode = paymentMode;
                                    // Only starts the gateway; the order is placed later from
                                    // onPaymentSuccess, using the address JSON objects built
                                    // above.
                                    payViaRazorPay(String.valueOf(TotalPaybleAmount), email);
                                } else if (paymentMode == 3) {
                                    selectedPaymentMode = paymentMode;
                                    payViaSadadPay();
                                }
                            });
                        }
                    }

                }
                break;
            default:
                break;
        }
    }


    /**
     * Creates a RazorPay helper bound to this activity, which as PaymentResultListener receives
     * onPaymentSuccess or onPaymentError; the key comes from payment settings and the callback URL
     * is built from the settings API base.
     */
    public void payViaRazorPay(String totalAmount, String email) {
        razorPay = new RazorPay(this);
        razorPay.pay(strRazorPaykey, email, totalAmount, ApiList.getSettings() + "/razorpayment");
    }

    /**
     * Sends the Sadad key, the current payable total and the order id; the listener below places
     * the order on success and resets the payment state on failure or cancel.
     */
    public void payViaSadadPay() {
        sadadPay = new SadadPay(this);
        sadadPay.pay(strSadadKey, String.valueOf(TotalPaybleAmount), orderId, new SadadPay.TransactionListener() {
            @Override
            public void onTransactionResponse(int type, String transId, String msg) {
                Toast.makeText(CheckoutActivity.this, "Payment Successfully done", Toast.LENGTH_SHORT).show();
                transactionId = transId;
                Log.e("Checkout", "onPaymentSuccess : " + transactionId);
                // Placing the order only after a successful payment lets
                // onSuccessOfProceedToCheckout store this transaction id against the order.
                addressPresenter.proceedToCheckout(CheckoutActivity.this, userId, UUID.fromString(orderId), isShoppingCart, TotalPaybleAmount,
                        basicPrice, tax, ShippingCharge, "", "", "", shippingJsonObject, billingJsonObject, true);
            }

            @Override
            public void onTransactionFailed(String msg) {
                // Failure, cancel and back-press all clear the id and reset the mode to 0, so a
                // stale transaction is never stored if the user tries again.
                transactionId = "";
                selectedPaymentMode = 0;
                Utils.showSnackBar(CheckoutActivity.this, binding.llHeader,  msg, StringUtils.getAppKeyValue(CheckoutActivity.this, R.string.str_ok), false, false, null);
            }

            @Override
            public void onTransactionCancel(String msg) {
                transactionId = "";
                selectedPaymentMode = 0;
                Utils.showSnackBar(CheckoutActivity.this, binding.llHeader,  msg, StringUtils.getAppKeyValue(CheckoutActivity.this, R.string.str_ok), false, false, null);
            }

            @Override
            public void onBackPressedCancelTransaction() {
                transactionId = "";
                selectedPaymentMode = 0;
                Utils.showSnackBar(CheckoutActivity.this, binding.llHeader,  StringUtils.getAppKeyValue(CheckoutActivity.this, R.string.str_payment_cancelled_by_user), StringUtils.getAppKeyValue(CheckoutActivity.this, R.string.str_ok), false, false, null);
            }
        });

    }


    /**
     * Builds the transaction JSON from the mode code, order id, transaction id and gateway
     * response, then asks the presenter to store it; success leads to
     * onSuccessStoreTransactionDetails.
     */
    public void callTransactionDetails(int mode, String tid, String paymentResponse) {
        JSONObject json = WebserviceConstant.storeTransactionDetail(mode, String.valueOf(orderId), tid, paymentResponse);
        paymentPresenter.storeTransactionDetails(this, false, String.valueOf(orderId), json);
    }

    /**
     * The boolean passed to startActivitywithAnimation is true, and the order id is sent as the
     * ORDER_ID extra for the success screen.
     */
    public void redirectToOrderSummary() {
        startActivitywithAnimation(new Intent(CheckoutActivity.this, OrderSuccessActivity.class)
                .putExtra("ORDER_ID", String.valueOf(orderId)), true);
    }

    /**
     * Copies the address fields from the parsed AddressBean into the bean sent with the order; on
     * a null source the target keeps whatever values it already had.
     */
    public void updateingAddressBean(UpdateAddressBean addressBean, AddressBean na) {
        if (na != null) {
            addressBean.setName(na.getName());
            addressBean.setGstin(na.getGstin());
            addressBean.setCompanyname(na.getCompanyname());
            addressBean.setEmail(na.getEmail());
            addressBean.setMobile(na.getMobile());
            addressBean.setAddress1(na.getAddress1());
            addressBean.setAddress2(na.getAddress2());
            addressBean.setCityId(na.getCityId());
            addressBean.setCountryId(na.getCountryId());
            addressBean.setStateId(na.getStateId());
            addressBean.setZipcode(na.getZipcode());
            addressBean.setLandmark(na.getLandmark());
            addressBean.setCountryname(na.getCountryname());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the add/edit screen come in three forms: an "isFormAddAddress" flag reloads
        // user details, and otherwise a billing or a shipping address JSON is applied; billing is
        // checked first, so if both extras were present only billing would be used.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("isFormAddAddress")) {
                if (userId != null) {
                    addressPresenter.getUserDetails(this, userId, true);
                }
            } else if (data != null && data.hasExtra("billingSavedaddress")) {
                // Keeps the raw JSON for GST and later edits, then parses it for display and for
                // the order bean.
                SelectedBillingAddress = data.getStringExtra("billingSavedaddress");
                AddressBean na = (new Gson()).fromJson(data.getStringExtra("billingSavedaddress"), AddressBean.class);
                binding.tvBillingName.setText("" + Validation.getValidData(na.getName()));
                binding.tvBillingCellNumber.setText("" + Validation.getValidData(na.getMobile()));
                String address = (na.getAddress1() + ", " + na.getAddress2() + ", " + na.getLandmark()
                        + ", " + na.getCityname() + ", " + na.getStatename() + ", " + na.getCountryname() + ", " + na.getZipcode());
                binding.tvBillingAddress.setText("" + address);
                billingUpdateAddress=new UpdateAddressBean();
                updateingAddressBean(billingUpdateAddress, na);

                // While shipping follows billing, the shipping bean is rebuilt from the same
                // address and the cart is priced again for its zipcode.
                if (isSame) {
                    binding.tvShippingName.setText("" + Validation.getValidData(na.getName()));
                    binding.tvShippingAddress.setText("" + address);
                    shippingUpdateAddress=new UpdateAddressBean();
                    updateingAddressBean(shippingUpdateAddress, na);
                    getCartDetails(na.getZipcode());
                }
            } else if (data != null && data.hasExtra("shippingSavedaddress")) {
                SelectedShippingAddress = data.getStringExtra("shippingSavedaddress");
                AddressBean na = (new Gson()).fromJson(data.getStringExtra("shippingSavedaddress"), AddressBean.class);
                binding.tvShippingName.setText("" + Validation.getValidData(na.getName()));
                binding.tvShippingCellNumber.setText("" + Validation.getValidData(na.getMobile()));
                String address = (na.getAddress1() + ", " + na.getAddress2() + ", " + na.getLandmark()
                        + ", " + na.getCityname() + ", " + na.getStatename() + ", " + na.getCountryname() + ", " + na.getZipcode());
                binding.tvShippingAddress.setText("" + address);
                shippingUpdateAddress=new UpdateAddressBean();
                updateingAddressBean(shippingUpdateAddress, na);
                // Picking a separate shipping address hides the checkbox but does not change
                // isSame, so a later billing result while isSame is true would again overwrite the
                // shipping address.
                setChkSameAsBillingVisibility(View.GONE);
                binding.llAddSelectShippingAddress.setVisibility(View.GONE);
                binding.llBoxShippingAddress.setVisibility(View.VISIBLE);
                // The cart is priced again for the new shipping zipcode, so shipping charge and
                // totals follow the delivery address.
                getCartDetails(na.getZipcode());
            }

        } else if (requestCode == SELECT_ADDRESS_REQUEST_CODE && resultCode == RESULT_OK) {
            // Same handling as the REQUEST_CODE branch, but for addresses picked from the saved
            // list; no add-address flag is checked here.
            if (data != null && data.hasExtra("billingSavedaddress")) {
                SelectedBillingAddress = data.getStringExtra("billingSavedaddress");
                AddressBean na = (new Gson()).fromJson(data.getStringExtra("billingSavedaddress"), AddressBean.class);
                binding.tvBillingName.setText("" + Validation.getValidData(na.getName()));
                binding.tvBillingCellNumber.setText("" + Validation.getValidData(na.getMobile()));
                String address = (na.getAddress1() + ", " + na.getAddress2() + ", " + na.getLandmark()
                        + ", " + na.getCityname() + ", " + na.getStatename() + ", " + na.getCountryname() + ", " + na.getZipcode());
                binding.tvBillingAddress.setText("" + address);
                billingUpdateAddress=new UpdateAddressBean();
                updateingAddressBean(billingUpdateAddress, na);


                if (isSame) {
                    binding.tvShippingName.setText("" + Validation.getValidData(na.getName()));
                    binding.tvShippingAddress.setText("" + address);
                    shippingUpdateAddress=new UpdateAddressBean();
                    updateingAddressBean(shippingUpdateAddress, na);
                    getCartDetails(na.getZipcode());
                }

            } else if (data != null && data.hasExtra("shippingSavedaddress")) {
                SelectedShippingAddress = data.getStringExtra("shippingSavedaddress");
                AddressBean na = (new Gson()).fromJson(data.getStringExtra("shippingSavedaddress"), AddressBean.class);
                binding.tvShippingName.setText("" + Validation.getValidData(na.getName()));
                binding.tvShippingCellNumber.setText("" + Validation.getValidData(na.getMobile()));
                String address = (na.getAddress1() + ", " + na.getAddress2() + ", " + na.getLandmark()
                        + ", " + na.getCityname() + ", " + na.getStatename() + ", " + na.getCountryname() + ", " + na.getZipcode());
                binding.tvShippingAddress.setText("" + address);
                shippingUpdateAddress=new UpdateAddressBean();
                updateingAddressBean(shippingUpdateAddress, na);
                setChkSameAsBillingVisibility(View.GONE);
                binding.llAddSelectShippingAddress.setVisibility(View.GONE);
                binding.llBoxShippingAddress.setVisibility(View.VISIBLE);
                getCartDetails(na.getZipcode());
            }

        }
    }

    /**
     * Refreshes the cart counter after an order; the result arrives in
     * onSuccessOfCartCounterCheckout.
     */
    private void getCartCounter() {
        if (UserModel.getInstance() != null) {
            addressPresenter.getCartCounter(this, false, userId);
        }

    }


    @Override
    public void onShowProgress() {
        showSpinner(CheckoutActivity.this);
    }

    @Override
    public void onHideProgress() {
        hideSpinner();
    }

    @Override
    public void onSuccessSettings(ArrayList<PaymentSettingBean> paymentSettingBeans) {
        // Entries are checked by exact name with status 1; a later active entry with the same name
        // overwrites an earlier key.
        if (paymentSettingBeans != null && paymentSettingBeans.size() > 0) {
            for (int i = 0; i < paymentSettingBeans.size(); i++) {
                PaymentSettingBean paymentSettingBean = paymentSettingBeans.get(i);
                if (paymentSettingBean.getName() != null) {
                    if (paymentSettingBean.getName().equals("RazorPay") && paymentSettingBean.getStatus() == 1) {
                        strRazorPaykey = paymentSettingBean.getConfig().getKey_id();
                    } if (paymentSettingBean.getName().equals("Sadad") && paymentSettingBean.getStatus() == 1) {
                        strSadadKey = paymentSettingBean.getConfig().getKey_id();
                    }
                }
            }
        }
    }

    @Override
    public void onFailureSettings(String msg, int resultCode) {

    }

    @Override
    public void onSuccessStoreTransactionDetails(String msg) {
        // Storing the transaction is the last step; only after it succeeds does the user reach the
        // order success screen.
        redirectToOrderSummary();
    }

    @Override
    public void onFailureStoreTransactionDetails(String msg, int resultCode) {
        // A failed store leaves the user on this screen with a message; the order itself was
        // already placed.
        Utils.showSnackBar(CheckoutActivity.this, binding.llHeader,  msg, StringUtils.getAppKeyValue(CheckoutActivity.this, R.string.str_ok), false, false, null);
    }

    @Override
    public void onSuccessOfCartCounterCheckout(int cartCount) {

    }

    @Override
    public void onSuccessOfAddAddress(String msg) {

    }

    @Override
    public void onSuccessOfGetUserDetails() {

        // Null saved addresses are turned into empty strings so the isEmpty checks below and the
        // extras sent to SelectAddressActivity never see null.
        shippingSavedaddress = UserModel.getInstance().getShippingaddress();
        billingSavedaddress = UserModel.getInstance().getBillingaddress();

        if (shippingSavedaddress == null) {
            shippingSavedaddress = "";
        }

        if (billingSavedaddress == null) {
            billingSavedaddress = "";
        }

        // With no billing address the whole address block is replaced by the add-address prompt
        // and no cart pricing is requested.
        if (billingSavedaddress.isEmpty()) {
            binding.llMainAddress.setVisibility(View.GONE);
            binding.llNoAddress.setVisibility(View.VISIBLE);
        } else {
            binding.llMainAddress.setVisibility(View.VISIBLE);
            binding.llNoAddress.setVisibility(View.GONE);


            // The saved addresses become the current selection, so GST and the edit screens start
            // from them.
            SelectedBillingAddress = billingSavedaddress;
            SelectedShippingAddress = shippingSavedaddress;
            // With the same-as-billing choice the shipping box is hidden and the billing address
            // stands for both.
            if (isSame) {
                setChkSameAsBillingVisibility(View.VISIBLE);
                binding.chkSameAsBilling.setChecked(isSame);
                binding.llBoxShippingAddress.setVisibility(View.GONE);
                binding.llAddSelectShippingAddress.setVisibility(View.GONE);
            } else {
                setChkSameAsBillingVisibility(View.GONE);
                if (shippingSavedaddress.isEmpty()) {
                    binding.llAddSelectShippingAddress.setVisibility(View.VISIBLE);
                    binding.llBoxShippingAddress.setVisibility(View.GONE);
                } else {
                    binding.llAddSelectShippingAddress.setVisibility(View.GONE);
                    binding.llBoxShippingAddress.setVisibility(View.VISIBLE);
                }
            }

            if (!billingSavedaddress.isEmpty()) {
                AddressBean na = (new Gson()).fromJson(billingSavedaddress, AddressBean.class);
                binding.tvBillingName.setText("" + Validation.getValidData(na.getName()));
                binding.tvBillingCellNumber.setText("" + Validation.getValidData(na.getMobile()));
                String address = (na.getAddress1() + ", " + na.getAddress2() + ", " + na.getLandmark()
                        + ", " + na.getCityname() + ", " + na.getStatename() + ", " + na.getCountryname() + ", " + na.getZipcode());
                binding.tvBillingAddress.setText("" + address);
                billingUpdateAddress=new UpdateAddressBean();
                updateingAddressBean(billingUpdateAddress, na);
                if (isSame) {
                    binding.tvShippingName.setText("" + Validation.getValidData(na.getName()));
                    binding.tvShippingAddress.setText("" + address);
                    shippingUpdateAddress=new UpdateAddressBean();
                    updateingAddressBean(shippingUpdateAddress, na);
                }
                // The cart is priced here with the billing zipcode, unless the addresses differ
                // and a shipping address is saved: then it is priced below with its zipcode only.
                if (isSame || shippingSavedaddress.isEmpty()) {
                    getCartDetails(na.getZipcode());
                }
            }

            // When the addresses differ, the saved shipping address fills the shipping box and
            // prices the cart with its own zipcode.
            if (!isSame) {
                if (!shippingSavedaddress.isEmpty()) {
                    AddressBean na = (new Gson()).fromJson(shippingSavedaddress, AddressBean.class);
                    binding.tvShippingName.setText("" + Validation.getValidData(na.getName()));
                    binding.tvShippingCellNumber.setText("" + Validation.getValidData(na.getMobile()));
                    String address = (na.getAddress1() + ", " + na.getAddress2() + ", " + na.getLandmark()
                            + ", " + na.getCityname() + ", " + na.getStatename() + ", " + na.getCountryname() + ", " + na.getZipcode());
                    binding.tvShippingAddress.setText("" + address);
                    shippingUpdateAddress=new UpdateAddressBean();
                    updateingAddressBean(shippingUpdateAddress, na);
                    getCartDetails(na.getZipcode());
                }

            }

        }


    }

    @Override
    public void onFailureOfGetUserDetails(String msg, int resultCode) {

    }

    @Override
    public void onSuccessOfProceedToCheckout(Object response) {
        // The cart is now empty on the server side, so the local counter is zeroed before the
        // fresh count is requested.
        Constant.CART_COUNTER = 0;
        getCartCounter();
        // Parsed into a local variable, so the orderModel field used for pricing is left
        // unchanged; a null parse result skips all the steps below.
        OrderModel orderModel = (new Gson()).fromJson(response.toString(), OrderModel.class);
        if (orderModel != null) {
            // Customer user and city ids are cleared from preferences once an order exists.
            PrefHelper.clearCustomerUserId();
            PrefHelper.clearCustomerCityId();
            PrefHelper.getInstance().setBoolean("paymentEnabled", true);
            if (Config.getInstance().isInquiryMode()) {
                redirectToOrderSummary();
            } else {

                // Each payment mode stores its own transaction code; direct orders store an empty
                // transaction id, while gateway orders store only when a transaction id was
                // received.
                if (selectedPaymentMode == 1) {
                    callTransactionDetails(6, transactionId, "");
                } else if (selectedPaymentMode == 2) {
                    if (transactionId != null && !transactionId.isEmpty()) {
                        callTransactionDetails(4, transactionId, "");
                    }
                }else if (selectedPaymentMode == 3) {
                    if (transactionId != null && !transactionId.isEmpty()) {
                        callTransactionDetails(7, transactionId, "");
                    }
                }
            }
        }

    }

    @Override
    public void onFailureOfProceedToCheckout(String msg, int resultCode) {
        // On failure the user stays here; for gateway modes the payment has already gone through
        // and transactionId still holds its id.
        Utils.showSnackBar(CheckoutActivity.this, binding.llHeader, msg, StringUtils.getAppKeyValue(CheckoutActivity.this, R.string.str_ok), false, false, null);

    }

    @Override
    public void onPaymentSuccess(String transId) {
        Toast.makeText(this, "Payment Successfully done", Toast.LENGTH_SHORT).show();
        transactionId = transId;
        Log.e("Checkout", "onPaymentSuccess : " + transactionId);
        // Uses the address JSON objects built when the order button was pressed, so those must not
        // be cleared between the click and this callback.
        addressPresenter.proceedToCheckout(this, userId, UUID.fromString(orderId), isShoppingCart, TotalPaybleAmount,
                basicPrice, tax, ShippingCharge, "", "", "", shippingJsonObject, billingJsonObject, true);
    }

    @Override
    public void onPaymentError(int i, String s) {
        selectedPaymentMode = 0;
        Log.e("Checkout", "onPaymentError : " + i + " : " + s);
        Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureOfAddAddress(String msg, int resultCode) {

    }

    @Override
    public void onSuccessOfCountryListing(List<CountryBean> countryListing) {

    }

    @Override
    public void onFailureOfCountryListing(String msg, int resultCode) {

    }

    @Override
    public void onSuccessOfStateListing(List<StateBean> stateListing, boolean isForShipping) {

    }

    @Override
    public void onSuccessOfCityListing(List<CitiesBean> cityListing, boolean isForShipping) {

    }

    @Override
    public void onFailureOfCityListing(String msg, int resultCode) {

    }

    /**
     * Receives cart listing results; each non-null listing becomes orderModel and reprices the
     * summary, so every address change that calls getCartDetails ends here.
     */
    public CartView cartView = new CartView() {

        @Override
        public void onShowProgress() {
            showSpinner(CheckoutActivity.this);
        }

        @Override
        public void onHideProgress() {
            hideSpinner();
        }

        @Override
        public void onSuccessOfGetCartListing(OrderModel response) {
            if (response != null) {
                // orderModel must be set before setTotalAmount, which reads the shipping price
                // from it.
                orderModel = response;
                setTotalAmount();
            }
        }
    };

}
