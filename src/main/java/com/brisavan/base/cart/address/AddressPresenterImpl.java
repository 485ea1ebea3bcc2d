/*
 * Sits between a screen and the interactor. Each request method forwards its arguments with this
 * object as the listener, and each callback forwards its arguments to the view. It holds no state
 * beyond the two references, so results reach the view in whatever order the interactor reports
 * them.
 */
package com.brisavan.base.cart.address;

import android.content.Context;

import com.brisavan.base.bean.CitiesBean;
import com.brisavan.base.bean.CountryBean;
import com.brisavan.base.bean.StateBean;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Passes itself to the interactor as the listener and relays every callback to the view unchanged.
 */
public class AddressPresenterImpl implements AddressFinishListener, AddressPresenter {
    /**
     * Created in the constructor and never replaced, so all requests from one presenter share the
     * same interactor.
     */
    private AddressInteractor interactor;
    /**
     * Not null-checked, so a null view passed to the constructor only fails when the first
     * callback arrives.
     */
    private AddressView view;

    /**
     * Each presenter builds its own interactor.
     */
    public AddressPresenterImpl(AddressView addressView) {
        this.view = addressView;
        // The concrete interactor is chosen here, and no constructor accepts a different one.
        this.interactor = new AddressInteractorImpl();
    }

    @Override
    public void onShowProgress() {
        // Progress callbacks pass straight through. Pairing show and hide calls is left to the
        // interactor and the view.
        view.onShowProgress();
    }

    @Override
    public void onHideProgress() {
        view.onHideProgress();
    }

    @Override
    public void onSuccessOfCountryListing(List<CountryBean> countryBeanList) {
        view.onSuccessOfCountryListing(countryBeanList);
    }

    @Override
    public void onFailureOfCountryListing(String message, int code) {
        view.onFailureOfCountryListing(message, code);
    }

    @Override
    public void onSuccessOfStateListing(List<StateBean> stateBeanList, boolean isForShipping) {
        // isForShipping is handed back untouched, which lets the view tell which request the list
        // answers.
        view.onSuccessOfStateListing(stateBeanList, isForShipping);
    }

    @Override
    public void onSuccessOfCityListing(List<CitiesBean> citiesBeanList, boolean isForShipping) {
        view.onSuccessOfCityListing(citiesBeanList, isForShipping);
    }

    @Override
    public void onFailureOfCityListing(String message, int code) {
        view.onFailureOfCityListing(message, code);
    }

    @Override
    public void onSuccessOfGetUserDetails() {
        view.onSuccessOfGetUserDetails();
    }

    @Override
    public void onFailureOfGetUserDetails(String message, int code) {
        view.onFailureOfGetUserDetails(message, code);
    }

    @Override
    public void onSuccessOfAddAddress(String response) {
        // The raw response text is passed on as is and is not parsed here.
        view.onSuccessOfAddAddress(response);
    }

    @Override
    public void onFailureOfAddAddress(String message, int code) {
        view.onFailureOfAddAddress(message, code);
    }

    @Override
    public void onSuccessOfProceedToCheckout(Object response) {
        // Passed on as Object, so the view must cast or inspect it before use.
        view.onSuccessOfProceedToCheckout(response);
    }

    @Override
    public void onFailureOfProceedToCheckout(String message, int code) {
        view.onFailureOfProceedToCheckout(message, code);
    }

    @Override
    public void onSuccessOfCartCounterCheckout(int cartCounter) {
        view.onSuccessOfCartCounterCheckout(cartCounter);
    }

    @Override
    public void getCountryListing(Context context, boolean showProgress) {
        // Passing this as the listener is how interactor results come back through the callbacks
        // above.
        interactor.getCountryListing(context, showProgress, this);
    }

    @Override
    public void getStateListing(Context context, String countryId, boolean isForShipping, boolean showProgress) {
        interactor.getStateListing(context, countryId, isForShipping, showProgress, this);
    }

    @Override
    public void getCityListing(Context context, String stateId, boolean isForShipping, boolean showProgress) {
        interactor.getCityListing(context, stateId, isForShipping, showProgress, this);
    }

    @Override
    public void getUserDetails(Context context, UUID userId, boolean showProgress) {
        interactor.getUserDetails(context, userId, showProgress, this);
    }

    @Override
    public void addAddress(Context context, UUID userId, String companyName, String email, JSONObject shippingObject, JSONObject billingObject, boolean showProgress) {
        interactor.addAddress(context, userId, companyName, email, shippingObject, billingObject, showProgress, this);
    }

    @Override
    public void proceedToCheckout(Context context, UUID userId, UUID orderId, int inShoppingCart, double grandTotal, double totalBasePrice, String originalPrice, Double shippingPrice, String gstNo1, String gstNo2, String Description, JSONObject shippingJson, JSONObject billingJson, boolean showProgress) {
        // All fifteen arguments are forwarded in the same order. Adding a parameter means changing
        // AddressPresenter, AddressInteractor and this call together.
        interactor.proceedToCheckout(context, userId, orderId, inShoppingCart, grandTotal, totalBasePrice, originalPrice, shippingPrice, gstNo1, gstNo2, Description, shippingJson, billingJson, showProgress, this);
    }

    @Override
    public void getCartCounter(Context context, boolean showProgress, UUID userId) {
        // showProgress precedes userId here, matching the interactor's order.
        interactor.getCartCounter(context, showProgress, userId, this);
    }
}
