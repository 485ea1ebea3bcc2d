/*
 * Shows the shopping cart for a signed-in user or a stored guest id and keeps the listed rows,
 * totals and empty-state panels in step with presenter results. The anonymous CartView receives
 * every presenter reply: listing results are appended to orderDetailModelList, the list handed to
 * CartListingAdapter at construction, while quantity changes and deletions raised by the adapter
 * come back through OnUpdateCartListener, go to presenter.updateCartDetails, and their replies
 * edit that list, recompute the total and update the shared Constant.CART_COUNTER. Checkout sends
 * guests to sign-in, blocks carts holding deleted or disabled products, and otherwise opens
 * CheckoutActivity or places an inquiry directly.
 */
package com.brisavan.base.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.AddressBean;
import com.brisavan.base.bean.CartUpdateChangesBean;
import com.brisavan.base.bean.OrderDetailModel;
import com.brisavan.base.bean.OrderModel;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.cart.checkout.CheckoutActivity;
import com.brisavan.base.cart.order_success.OrderSuccessActivity;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.login.signin.SignInActivity;
import com.brisavan.base.orders.order_summary.OrderSummaryActivity;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.EditTextRalewayRegular;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Listens for clicks on the back icon and the checkout button, and for row events raised by
 * CartListingAdapter through OnUpdateCartListener.
 */
public class CartListingActivity extends BaseActivity implements View.OnClickListener, OnUpdateCartListener {

    //region private declarations
    private static int pageNo = 1;
    @BindView(R.id.btnProcessToCheckOut)
    AppCompatButton btnProcessToCheckOut;
    @BindView(R.id.etCouponCode)
    EditTextRalewayRegular etCouponCode;
    @BindView(R.id.tilCouponCode)
    TextInputLayout tilCouponCode;
    @BindView(R.id.btnRequestProduct)
    ButtonRalewayRegular btnRequestProduct;
    @BindView(R.id.llFooter)
    LinearLayout llFooter;
    @BindView(R.id.llTotalValues)
    LinearLayout llTotalValues;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.llIGST)
    LinearLayout llIGST;
    @BindView(R.id.llSGST)
    LinearLayout llSGST;
    @BindView(R.id.llCGST)
    LinearLayout llCGST;
    @BindView(R.id.llCartSummary)
    LinearLayout llCartSummary;
    @BindView(R.id.llCouponCode)
    LinearLayout llCouponCode;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.llTotalValue)
    LinearLayout llTotalValue;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvPriceCount)
    AppCompatTextView tvPriceCount;
    @BindView(R.id.tvCartCounter)
    AppCompatTextView tvCartCounter;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvApplyCoupon)
    AppCompatTextView tvApplyCoupon;
    @BindView(R.id.tvlblCGST)
    AppCompatTextView tvlblCGST;
    @BindView(R.id.tvlblOptions)
    AppCompatTextView tvlblOptions;
    @BindView(R.id.tvlblSGST)
    AppCompatTextView tvlblSGST;
    @BindView(R.id.tvlblIGST)
    AppCompatTextView tvlblIGST;
    @BindView(R.id.tvlblAmountPayable)
    AppCompatTextView tvlblAmountPayable;
    @BindView(R.id.tvlblShippingCharges)
    AppCompatTextView tvlblShippingCharges;
    @BindView(R.id.tvlblDiscount)
    AppCompatTextView tvlblDiscount;
    @BindView(R.id.tvlblTotalValue)
    AppCompatTextView tvlblTotalValue;
    @BindView(R.id.tvAmountPayable)
    AppCompatTextView tvAmountPayable;
    @BindView(R.id.tvShippingCharges)
    AppCompatTextView tvShippingCharges;
    @BindView(R.id.tvDiscount)
    AppCompatTextView tvDiscount;
    @BindView(R.id.tvCGST)
    AppCompatTextView tvCGST;
    @BindView(R.id.tvSGST)
    AppCompatTextView tvSGST;
    @BindView(R.id.tvIGST)
    AppCompatTextView tvIGST;
    @BindView(R.id.tvTotalValue)
    AppCompatTextView tvTotalValue;
    @BindView(R.id.tvNoDataTitle)
    AppCompatTextView tvNoDataTitle;
    @BindView(R.id.tvNoDataDescription)
    AppCompatTextView tvNoDataDescription;
    @BindView(R.id.ivTagCoupon)
    AppCompatImageView ivTagCoupon;
    @BindView(R.id.rvEditOrderDetails)
    RecyclerView rvCartListing;
    @BindView(R.id.srEditOrderDetails)
    SwipeRefreshLayout swipeToRefresh;
    /**
     * Stays null unless onCreate finds a user id or guest mode is on; whatever it holds is passed
     * to every presenter call.
     */
    UUID userId = null;
    /**
     * Only read at checkout, where a null value is sent on as an empty "tax" extra.
     */
    JSONObject taxJson;
    private CartListingAdapter cartListingAdapter;
    private LinearLayoutManager llmCartListingManager;
    private boolean loading = true;
    /**
     * When true, the next listing result replaces the kept rows instead of being appended to them.
     */
    private boolean isRefresh = false;
    private CartPresenter presenter;
    private List<Object> cartBeanList;
    /**
     * Last listing response that had rows; its order id is used for cart updates and checkout, so
     * it is null until such a response arrives.
     */
    private OrderModel orderModel;
    /**
     * Rows this screen keeps: appended on each non-empty listing result, removed by position when
     * a delete succeeds, and cleared on swipe refresh. Its size is also sent as the offset of the
     * listing request.
     */
    private List<OrderDetailModel> orderDetailModelList = new ArrayList<>();
    /**
     * Set from the adapter total in setTotalAmount and sent to checkout as the "amount" extra.
     */
    double TotalPaybleAmount = 0f;
    /**
     * Used both for the shipping value shown at start-up and for the "shippingCharge" extra; it is
     * only ever read after its initializer.
     */
    double ShippingCharge = 0f;
    //endregion

    //region override methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_listing);
        ButterKnife.bind(this);
        // Views are styled and the adapter is created before the first listing request, because
        // the result callbacks write to those views and to the adapter.
        setDesignViewsAndColor();
        setHeaderLayout();
        initializeViewControls();
        setNoDataFoundData();
        // cartView is a field initializer, so it already exists when the presenter is built here.
        presenter = new CartPresenterImpl(cartView);
        // A signed-in user's id wins; the guest id from preferences is used only when guest mode
        // is on.
        if (UserModel.getInstance() != null && UserModel.getInstance().getUserId() != null) {
            userId = UserModel.getInstance().getUserId();
        } else {
            if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)) {
                //GUEST User
                userId = UUID.fromString(PrefHelper.getInstance().getString("guest_uuid", ""));
            }
        }
        presenter.getMerchantSettings(this, false);
        // First load: offset is the list size, 0 at this point, with 10 rows per page and the
        // billing pin code. The final true is passed to the presenter unchanged.
        presenter.getCartListing(this, userId, pageNo, orderDetailModelList.size(), 10, getUserAddressPinCode(), true);

    }
    //endregion

    //region cart view callbacks
    public CartView cartView = new CartView() {
        @Override
        public void onShowProgress() {
            showSpinner(CartListingActivity.this);
        }

        @Override
        public void onHideProgress() {
            hideSpinner();
        }

        @Override
        public void onSuccessOfGetCartListing(OrderModel orderModel) {
            // A pending refresh drops the kept rows first, so a refreshed result replaces them
            // instead of doubling them.
            if (isRefresh) {
                orderDetailModelList.clear();
                isRefresh = false;
            }
            // A null model or an empty row list shows the no-data panel and disables checkout; a
            // non-empty one stores the model, appends its rows and shows the list, summary and
            // footer.
            if (orderModel != null && !orderModel.getOrderDetailModelList().isEmpty()) {
                CartListingActivity.this.orderModel = orderModel;
                orderDetailModelList.addAll(orderModel.getOrderDetailModelList());
                llNoDataFound.setVisibility(View.GONE);
                llTotalValues.setVisibility(View.VISIBLE);
                llCartSummary.setVisibility(View.VISIBLE);
                rvCartListing.setVisibility(View.VISIBLE);
                // The adapter is given only this response's rows, while orderDetailModelList keeps
                // the appended total.
                cartListingAdapter.refreshList(orderModel.getOrderDetailModelList());
                tvPriceCount.setVisibility(View.VISIBLE);
                setTotalAmount();
                llFooter.setVisibility(View.VISIBLE);
                btnProcessToCheckOut.setEnabled(true);

            } else {
                btnProcessToCheckOut.setEnabled(false);
                llFooter.setVisibility(View.GONE);
                llNoDataFound.setVisibility(View.VISIBLE);
                llTotalValues.setVisibility(View.GONE);
                llCartSummary.setVisibility(View.GONE);
                rvCartListing.setVisibility(View.GONE);
                tvPriceCount.setVisibility(View.GONE);
            }

            // The swipe spinner stops whether the cart came back empty or not.
            if (swipeToRefresh.isRefreshing()) {
                swipeToRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onFailureOfGetCartListing(String errorMessage, int errorCode) {
            Utils.showSnackBar(CartListingActivity.this, llHeader, errorMessage, StringUtils.getAppKeyValue(CartListingActivity.this, R.string.str_ok), false, false, null);
            if (swipeToRefresh.isRefreshing()) {
                swipeToRefresh.setRefreshing(false);
            }

        }

        @Override
        public void onSuccessOfUpdateCartDetails(int cartCounter) {
            // A whole-cart update success stores the server's counter and closes the screen.
            Constant.CART_COUNTER = cartCounter;
            exitActivityWithAnimation();
        }

        @Override
        public void onSuccessOfSingleUpdateCartDetails(boolean isRemoved, int position, boolean isQtyUpdate, int quantity, int cartCounter) {
            Constant.CART_COUNTER = cartCounter;
            if (isQtyUpdate) {
                cartListingAdapter.setQuantityToData(position, quantity);
                setTotalAmount();
            }

            if (isRemoved && position != -1) {
                orderDetailModelList.remove(position);
                cartListingAdapter.refreshList(orderDetailModelList);
                if (orderDetailModelList.isEmpty()) {
                    rvCartListing.setVisibility(View.GONE);
                    llNoDataFound.setVisibility(View.VISIBLE);
                    llTotalValues.setVisibility(View.GONE);
                    llCartSummary.setVisibility(View.GONE);
                    tvPriceCount.setVisibility(View.GONE);
                    llFooter.setVisibility(View.GONE);

                    btnProcessToCheckOut.setEnabled(false);
                } else {
                    btnProcessToCheckOut.setEnabled(true);
                    llFooter.setVisibility(View.VISIBLE);
                    tvPriceCount.setVisibility(View.VISIBLE);
                    setTotalAmount();
                }
            }
            // The counter is fetched again after every single-row update, removal or not.
            getCartCounter();
        }

        @Override
        public void onFailureOfUpdateCartDetails(String errorMessage, int errorCode, boolean isUpdatedQuantity) {
            // When a quantity change fails, the rows are rebuilt from orderDetailModelList, the
            // list this screen keeps.
            if (isUpdatedQuantity && cartListingAdapter != null) {
                cartListingAdapter.refreshList(orderDetailModelList);
            }
            Utils.showSnackBar(CartListingActivity.this, llHeader, errorMessage, StringUtils.getAppKeyValue(CartListingActivity.this, R.string.str_ok), false, false, null);

        }

        @Override
        public void onSuccessOfProceedToCheckout(Object response) {
            // The counter is zeroed at once and then refreshed from the server.
            Constant.CART_COUNTER = 0;
            getCartCounter();
            // The response's string form is parsed as JSON. The stored customer ids are cleared and
            // the next screen is opened only if parsing gives a model.
            OrderModel orderModel = new Gson().fromJson(response.toString(), OrderModel.class);
            if (orderModel != null) {
                PrefHelper.clearCustomerUserId();
                PrefHelper.clearCustomerCityId();
                // Inquiry mode opens the success screen and other orders open the order summary,
                // both carrying the order id as a string.
                if (Config.getInstance().isInquiryMode()) {
                    startActivitywithAnimation(new Intent(CartListingActivity.this,
                            OrderSuccessActivity.class)
                            .putExtra("ORDER_ID", String.valueOf(orderModel.getOrderId())), true);

                } else {
                    startActivitywithAnimation(new Intent(CartListingActivity.this,
                            OrderSummaryActivity.class)
                            .putExtra("ORDER_ID", String.valueOf(orderModel.getOrderId())), true);
                }
            }
        }

        // Merchant settings replies need no screen change.
        @Override
        public void onSuccessOfMerchantSetting() {

        }

        @Override
        public void onSuccessOfCartCounterCheckout(int cartCounter) {
            Constant.CART_COUNTER = cartCounter;
        }

        @Override
        public void onFailureOfProceedToCheckout(String errorMessage, int errorCode) {
            Utils.showSnackBar(CartListingActivity.this, llHeader, errorMessage, StringUtils.getAppKeyValue(CartListingActivity.this, R.string.str_ok), false, false, null);

        }
    };
    //endregion

    //region private methods

    private void setDesignViewsAndColor() {
        // Colors come from ColorConfig at creation time only; a later change to that configuration
        // is not reapplied here.
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        tvPriceCount.setTextColor(ColorConfig.getInstance().getSecondaryColor());
        btnProcessToCheckOut.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        tvlblOptions.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvApplyCoupon.setTextColor(ColorConfig.getInstance().getWhiteColor());
        tvApplyCoupon.setBackgroundColor(ColorConfig.getInstance().getBlackColor());


        tvlblTotalValue.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvTotalValue.setTextColor(ColorConfig.getInstance().getBlackColor());

        tvlblShippingCharges.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvShippingCharges.setTextColor(ColorConfig.getInstance().getBlackColor());

        tvlblDiscount.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvDiscount.setTextColor(ColorConfig.getInstance().getBlackColor());

        tvlblAmountPayable.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvAmountPayable.setTextColor(ColorConfig.getInstance().getBlackColor());

        tvlblCGST.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvCGST.setTextColor(ColorConfig.getInstance().getBlackColor());

        tvlblSGST.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvSGST.setTextColor(ColorConfig.getInstance().getBlackColor());

        tvlblIGST.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvIGST.setTextColor(ColorConfig.getInstance().getBlackColor());
        ColorComponents.setIconTint(ivTagCoupon, ColorConfig.getInstance().getBlackColor());
        ColorComponents.setBackgroundTint(btnProcessToCheckOut, ColorConfig.getInstance().getSecondaryColor());
        btnProcessToCheckOut.setText(StringUtils.getAppKeyValue(this, R.string.checkout));

    }

    public void setHeaderLayout() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());
        ivBack.setOnClickListener(this);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.str_cart));
        // A swipe refresh empties the kept rows before the request, so the offset sent is 0; it
        // reveals the list again if it was hidden and discards the adapter's unsent cart changes.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                orderDetailModelList.clear();

                presenter.getCartListing(CartListingActivity.this, userId, pageNo, orderDetailModelList.size(), 10, getUserAddressPinCode(), true);
                if (rvCartListing.getVisibility() == View.GONE) {
                    rvCartListing.setVisibility(View.VISIBLE);
                    llNoDataFound.setVisibility(View.GONE);
                }
                if (cartListingAdapter != null) {
                    cartListingAdapter.clearExistingCartChanges();
                }
            }
        });
    }

    /**
     * The adapter is built over orderDetailModelList with this activity as its row listener.
     * Shipping starts at ShippingCharge and taxes and discount at zero, each formatted with the
     * currency symbol.
     */
    public void initializeViewControls() {
        btnProcessToCheckOut.setOnClickListener(this);
        cartBeanList = new ArrayList<>();
        llmCartListingManager = new LinearLayoutManager(this);
        rvCartListing.setLayoutManager(llmCartListingManager);
        cartListingAdapter = new CartListingAdapter(this, orderDetailModelList, this);
        rvCartListing.setAdapter(cartListingAdapter);
        tvShippingCharges.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(ShippingCharge)));
        tvCGST.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(0.0)));
        tvSGST.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(0.0)));
        tvIGST.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(0.0)));
        tvDiscount.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(0.0)));
        // The shipping label is renamed to delivery charges only when the configuration asks for
        // it.
        if (Config.getInstance().isDeliveryChargesLabel()) {
            tvlblShippingCharges.setText(R.string.str_delivery_charges);
        }
        // Inquiry mode hides the total value row, since no price is shown for an inquiry.
        if (Config.getInstance().isInquiryMode()) {
            llTotalValue.setVisibility(View.GONE);
        } else {
            llTotalValue.setVisibility(View.VISIBLE);
        }
    }

    private void setNoDataFoundData() {
        // The no-data panel stays hidden until a listing result decides whether the cart is empty.
        llNoDataFound.setVisibility(View.GONE);
        tvNoDataTitle.setText(StringUtils.getAppKeyValue(this, R.string.str_no_cart_item_found));
        tvNoDataDescription.setText(StringUtils.getAppKeyValue(this, R.string.str_no_cart_item_found_desc));
    }

    @Override
    public void onClick(View v) {
        // Handles only the checkout button and the back icon; other views routed here do nothing.
        switch (v.getId()) {
            case R.id.btnProcessToCheckOut:
                // 2 = inquiry, 0 = placed order
                if (Config.getInstance().isInquiryMode()) {
                    onClickCheckout(2);
                } else {
                    onClickCheckout(0);
                }
                break;
            case R.id.ivBack:
                exitActivityWithAnimation();
                break;
        }
    }

    /**
     * Parses the user's billing address JSON with Gson into an AddressBean and returns its
     * zipcode. It returns an empty string when there is no UserModel instance or the billing
     * address is null or empty.
     */
    public String getUserAddressPinCode() {
        String zipCode = "";
        if (UserModel.getInstance() != null) {
            String billingAddress = UserModel.getInstance().getBillingaddress() != null ? UserModel.getInstance().getBillingaddress() : "";
            if (!billingAddress.isEmpty()) {
                AddressBean addressBean = new Gson().fromJson(billingAddress, AddressBean.class);
                zipCode = addressBean.getZipcode();
            }
        }
        return zipCode;
    }

    /**
     * orderType is 2 for an inquiry and 0 for an order, as set in onClick. Guests are sent to
     * sign-in with the stored isSignUpVisible flag, default true; an empty cart does nothing.
     */
    public void onClickCheckout(int orderType) {
        if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)) {
            startActivitywithAnimation(new Intent(CartListingActivity.this, SignInActivity.class)
                    .putExtra("isSignUpVisible", PrefHelper.getInstance().getBoolean("isSignUpVisible", true)), false);
        } else {
            if (orderDetailModelList != null && orderDetailModelList.size() > 0) {
                ArrayList<String> productName = new ArrayList<>();
                boolean skipProduct = false;
                // collect products that are deleted or disabled
                for (int i = 0; i < orderDetailModelList.size(); i++) {
                    if (orderDetailModelList.get(i).getProductModel().getProductDeletedAt() != null ||
                            orderDetailModelList.get(i).getProductModel().getProductStatus() == 0) {
                        productName.add(orderDetailModelList.get(i).getProductModel().getProductName());
                        skipProduct = true;
                    }
                }
                if (!skipProduct) {
                    // orderModel is set whenever rows are appended, so any non-empty cart reaching
                    // this point has a stored model.
                    UUID orderId = orderModel.getOrderId();
                    if (Config.getInstance().isInquiryMode()) {
                        // With addresses enabled for inquiries the checkout screen collects one;
                        // otherwise the inquiry is placed at once with a zero amount and an empty
                        // string.
                        if (Config.getInstance().isAddressEnabledForInquiryMode()) {
                            startActivitywithAnimation(new Intent(CartListingActivity.this, CheckoutActivity.class).putExtra("isShoppingCart", orderType).putExtra("orderId", orderId.toString()), false);
                        } else {
                            presenter.proceedToCheckout(this, userId, orderId, orderType, 0.0, "", true);
                        }

                    } else {
                        // basicPrice comes from getAmountCount, while "amount" is the
                        // getTotalAmountCount value stored by setTotalAmount, so the two extras
                        // come from different adapter sums.
                        double basicPrice = (cartListingAdapter.getAmountCount());
                        String taxString = "";
                        if (taxJson != null) {
                            taxString = taxJson.toString();
                        }
                        startActivitywithAnimation(new Intent(CartListingActivity.this, CheckoutActivity.class)
                                .putExtra("amount", TotalPaybleAmount).putExtra("basicPrice", basicPrice).putExtra("tax", taxString).putExtra("shippingCharge", ShippingCharge)
                                .putExtra("isShoppingCart", orderType).putExtra("orderId", orderId.toString()), false);
                    }

                } else {
                    // Only reached when at least one name was collected, so the joining method
                    // always gets a non-empty list.
                    String productNameString = getCommonSeperatedString(productName);
                    CustomDialog.showAlertDialog(CartListingActivity.this, productNameString + " \n\n" + StringUtils.getAppKeyValue(CartListingActivity.this, R.string.str_products_not_available_or_disable), StringUtils.getAppKeyValue(CartListingActivity.this, R.string.str_ok), false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Joins the names with ", " and then deletes one character at the last ", ", the comma alone.
     * Example: ["B", "C"] builds "B, C, " and returns "B, C " with a trailing space. An empty list
     * would make lastIndexOf return -1, so callers pass at least one name.
     */
    String getCommonSeperatedString(ArrayList<String> productName) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String string : productName) {
            stringBuffer.append(string);
            stringBuffer.append(", ");
        }
        stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(", "));
        return stringBuffer.toString();
    }

    /**
     * Reads the adapter's total twice, once to keep it for the checkout extra and once to display
     * it with the currency symbol.
     */
    public void setTotalAmount() {
        tvPriceCount.setVisibility(View.GONE);
        TotalPaybleAmount = cartListingAdapter.getTotalAmountCount();
        tvTotalValue.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(cartListingAdapter.getTotalAmountCount())));
    }

    /**
     * Shows the price count and then recomputes the total through setTotalAmount.
     */
    public void updateCartSizeAndAmount() {
        tvPriceCount.setVisibility(View.VISIBLE);
        setTotalAmount();
    }

    /**
     * Asks for a counter only when a UserModel instance exists; the reply arrives in
     * onSuccessOfCartCounterCheckout.
     */
    private void getCartCounter() {
        if (UserModel.getInstance() != null) {
            presenter.getCartCounter(this, false, userId);
        }
    }
    //endregion

    //region adapter overrides
    @Override
    public void onQtyUpdateCart(int position) {
        // Sends all of the adapter's pending changes with its amount for the stored order;
        // position travels with the request so the reply can update that row.
        UUID orderId = orderModel.getOrderId();
        List<CartUpdateChangesBean> updatedCartList = cartListingAdapter.getUpdatedCartDetails();
        double TotalAmount = cartListingAdapter.getAmountCount();
        presenter.updateCartDetails(this, userId, orderId, TotalAmount, 1, updatedCartList, position, true);
    }

    @Override
    public void onDeleteCart(int position) {
        // Sends the same request as a quantity change; the row is removed only when the reply's
        // isRemoved flag is set.
        UUID orderId = orderModel.getOrderId();
        List<CartUpdateChangesBean> updatedCartList = cartListingAdapter.getUpdatedCartDetails();

        double TotalAmount = cartListingAdapter.getAmountCount();
        presenter.updateCartDetails(this, userId, orderId, TotalAmount, 1, updatedCartList, position, true);
    }
    //endregion
}
