/*
 * Offers the same requests as AddressInteractor but without the listener argument, which the
 * implementation supplies itself.
 */
package com.brisavan.base.cart.address;

import android.content.Context;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Entry points the address and checkout screens call.
 */
public interface AddressPresenter {

    void getCountryListing(Context context, boolean showProgress);

    /**
     * countryId here and stateId in the next method are Strings, while UpdateAddressBean stores
     * both as ints, so callers must convert between them.
     */
    void getStateListing(Context context, String countryId, boolean isForShipping, boolean showProgress);

    void getCityListing(Context context, String stateId, boolean isForShipping, boolean showProgress);

    void getUserDetails(Context context, UUID userId, boolean showProgress);

    void addAddress(Context context, UUID userId, String companyName, String email, JSONObject shippingObject, JSONObject billingObject, boolean showProgress);

    void proceedToCheckout(Context context, UUID userId, UUID orderId, int inShoppingCart, double grandTotal, double totalBasePrice, String originalPrice, Double shippingPrice, String gstNo1, String gstNo2, String Description, JSONObject shippingJson, JSONObject billingJson, boolean showProgress);

    /**
     * Unlike most methods here, showProgress comes before userId in this signature.
     */
    void getCartCounter(Context context, boolean showProgress, UUID userId);
}
