/*
 * Shows the signed-in user's saved billing and shipping addresses and returns the tapped one to
 * the calling screen. onCreate reads the mode flags and any saved-address JSON from the intent,
 * then asks the presenter for fresh user details. Only when that succeeds does
 * onSuccessOfGetUserDetails take both address strings from the UserModel singleton and build the
 * list. A tapped row sends its address back as JSON under billingSavedaddress or
 * shippingSavedaddress. Returning from the add-address screen with RESULT_OK reloads the user
 * details, which rebuilds the list.
 */
package com.brisavan.base.cart.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.bean.AddressBean;
import com.brisavan.base.bean.CitiesBean;
import com.brisavan.base.bean.CountryBean;
import com.brisavan.base.bean.StateBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.cart.checkout.CheckoutActivity;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener, AddressView {

    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.rvAddressListing)
    RecyclerView rvAddressListing;
    @BindView(R.id.btnAddAddress)
    AppCompatButton btnAddAddress;

    SelectAddressAdapter selectAddressAdapter;

    LinearLayoutManager linearLayoutManager;
    List<AddressBean> addressBeanList;
    /**
     * The mode flags decide the title and the result key a tapped address is returned under; when
     * neither flag is set, a tap returns nothing.
     */
    boolean isForBillingAddress = false;
    boolean isForShippingAddress = false;
    /**
     * Saved addresses are AddressBean JSON strings. The intent values are replaced by the
     * UserModel values once the user details load.
     */
    String shippingSavedaddress = "";
    String billingSavedaddress = "";

    AddressPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);

        ButterKnife.bind(this);

        presenter = new AddressPresenterImpl(this);

        if (getIntent() != null) {
            isForBillingAddress = getIntent().getBooleanExtra("isForBillingAddress", false);
            isForShippingAddress = getIntent().getBooleanExtra("isForShippingAddress", false);
            shippingSavedaddress = getIntent().getStringExtra("shippingSavedaddress");
            billingSavedaddress = getIntent().getStringExtra("billingSavedaddress");
        }

        setDesignViewsAndColor();

        setHeaderView();

        // Without a signed-in user id, no request is made and the list is never built, so the
        // screen stays empty.
        if (UserModel.getInstance() != null && UserModel.getInstance().getUserId() != null) {
            presenter.getUserDetails(SelectAddressActivity.this, UserModel.getInstance().getUserId(), true);
        }
    }

    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());

        btnAddAddress.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        btnAddAddress.setBackgroundColor(ColorConfig.getInstance().getSecondaryColor());

        btnAddAddress.setText(StringUtils.getAppKeyValue(SelectAddressActivity.this, R.string.add_address));
    }

    private void setHeaderView() {
        // Either selection mode shows the select-address title; otherwise the screen is titled as
        // the shipping address.
        if (isForBillingAddress || isForShippingAddress) {
            tvTitle.setText(StringUtils.getAppKeyValue(SelectAddressActivity.this, R.string.select_address));
        } else {
            tvTitle.setText(StringUtils.getAppKeyValue(SelectAddressActivity.this, R.string.shipping_address));
        }

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());

        ivBack.setOnClickListener(this);
    }

    private void setBodyView() {
        // The list is rebuilt from scratch on each user-details success, with billing first and
        // shipping second. Null or empty strings are skipped.
        addressBeanList = new ArrayList<>();
        if (billingSavedaddress != null && !billingSavedaddress.isEmpty()) {
            addressBeanList.add(new Gson().fromJson(billingSavedaddress, AddressBean.class));
        }

        if (shippingSavedaddress != null && !shippingSavedaddress.isEmpty()) {
            addressBeanList.add(new Gson().fromJson(shippingSavedaddress, AddressBean.class));
        }

        // With both addresses present, the add button is hidden, because the list only ever holds
        // one billing and one shipping entry.
        if (addressBeanList.size() >= 2) {
            btnAddAddress.setVisibility(View.GONE);
        }

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The activity is passed as the click listener, so row taps arrive in onClick under
        // R.id.llOrder.
        selectAddressAdapter = new SelectAddressAdapter(this, addressBeanList, this);
        rvAddressListing.setLayoutManager(linearLayoutManager);
        rvAddressListing.setItemAnimator(new DefaultItemAnimator());
        rvAddressListing.setAdapter(selectAddressAdapter);

        btnAddAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                exitActivityWithAnimation();
                break;

            case R.id.btnAddAddress:
                // Both modes open the add-address screen with the same extra and with
                // CheckoutActivity's request code, which onActivityResult checks.
                if (isForBillingAddress) {
                    startActivitywithResult(new Intent(SelectAddressActivity.this, AddAddressActivity.class)
                                    .putExtra("isForAddShippingAddress", true),
                            CheckoutActivity.REQUEST_CODE, false);
                } else {
                    startActivitywithResult(new Intent(SelectAddressActivity.this, AddAddressActivity.class)
                                    .putExtra("isForAddShippingAddress", true),
                            CheckoutActivity.REQUEST_CODE, false);
                }
                break;

            case R.id.llOrder:
                // The adapter stores each row's AddressBean as the view's tag, and the bean is
                // turned back into JSON for the caller.
                AddressBean bean = (AddressBean) v.getTag();

                if (bean != null) {

                    Intent returnIntent = new Intent();

                    String savedaddress = new Gson().toJson(bean);

                    if (isForBillingAddress) {
                        returnIntent.putExtra("billingSavedaddress", savedaddress);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else if (isForShippingAddress) {
                        returnIntent.putExtra("shippingSavedaddress", savedaddress);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add triggers a new user fetch, and the new address then appears through
        // onSuccessOfGetUserDetails.
        if (requestCode == CheckoutActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            if (UserModel.getInstance() != null && UserModel.getInstance().getUserId() != null) {
                presenter.getUserDetails(SelectAddressActivity.this, UserModel.getInstance().getUserId(), true);
            }
        }
    }

    @Override
    public void onShowProgress() {

    }

    @Override
    public void onHideProgress() {

    }

    @Override
    public void onSuccessOfCountryListing(List<CountryBean> countryBeanList) {

    }

    @Override
    public void onFailureOfCountryListing(String error, int errorCode) {

    }

    @Override
    public void onSuccessOfCityListing(List<CitiesBean> citiesBeanList, boolean isForShipping) {

    }

    @Override
    public void onFailureOfCityListing(String error, int errorCode) {

    }

    @Override
    public void onSuccessOfGetUserDetails() {

        // getUserDetails has just replaced the UserModel singleton, so these are the server's
        // current address strings. Nulls become empty strings so that setBodyView skips them.
        shippingSavedaddress = UserModel.getInstance().getShippingaddress();
        billingSavedaddress = UserModel.getInstance().getBillingaddress();

        if (shippingSavedaddress == null) {
            shippingSavedaddress = "";
        }

        if (billingSavedaddress == null) {
            billingSavedaddress = "";
        }

        setBodyView();
    }

    @Override
    public void onFailureOfAddAddress(String error, int errorCode) {

    }

    @Override
    public void onSuccessOfAddAddress(String response) {

    }

    @Override
    public void onSuccessOfStateListing(List<StateBean> stateBeanList, boolean isForShipping) {

    }

    @Override
    public void onFailureOfGetUserDetails(String error, int errorCode) {

    }

    @Override
    public void onSuccessOfProceedToCheckout(Object response) {

    }

    @Override
    public void onFailureOfProceedToCheckout(String message, int errorCode) {

    }

    @Override
    public void onSuccessOfCartCounterCheckout(int count) {

    }
}
