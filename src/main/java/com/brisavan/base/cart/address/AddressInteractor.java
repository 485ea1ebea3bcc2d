/*
 * Declares the requests behind address entry and checkout. None of them returns a value; progress
 * and results have matching callbacks on AddressFinishListener.
 */
package com.brisavan.base.cart.address;

import android.content.Context;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Address, user and order-placing requests. Each reports to the listener passed last.
 */
public interface AddressInteractor {

    void getCountryListing(Context context, boolean showProgress, AddressFinishListener listener);

    /**
     * isForShipping has a matching parameter on onSuccessOfStateListing, which lets one listener
     * handle the shipping and billing lists separately.
     */
    void getStateListing(Context context, String countryId, boolean isForShipping, boolean showProgress, AddressFinishListener listener);

    void getCityListing(Context context, String stateId, boolean isForShipping, boolean showProgress, AddressFinishListener listener);

    void getUserDetails(Context context, UUID userId, boolean showProgress, AddressFinishListener listener);

    void addAddress(Context context, UUID userId, String companyName, String email, JSONObject shippingObject, JSONObject billingObject, boolean showProgress, AddressFinishListener listener);

    /**
     * Placing an order takes both addresses as JSON and the prices as primitives, except
     * shippingPrice. That one is a boxed Double and so may be null.
     */
    void proceedToCheckout(Context context, UUID userId, UUID orderId, int inShoppingCart, double grandTotal, double totalBasePrice, String originalPrice, Double shippingPrice, String gstNo1, String gstNo2, String Description, JSONObject shippingJson, JSONObject billingJson, boolean showProgress, AddressFinishListener listener);

    void getCartCounter(Context context, boolean showProgress, UUID userId, AddressFinishListener listener);
}
