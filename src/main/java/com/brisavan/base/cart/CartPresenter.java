/*
 * Declares the cart operations a screen can request: listing, updating items, checkout, cart count
 * and merchant settings, each taking a Context and a showProgress flag.
 */
package com.brisavan.base.cart;

import android.content.Context;

import com.brisavan.base.bean.CartUpdateChangesBean;

import java.util.List;
import java.util.UUID;

public interface CartPresenter {

    /**
     * Every method returns void, so an implementation reports outcomes through callbacks instead
     * of return values.
     */
    void getCartListing(Context context, UUID userId, int pageNumber, int pageSize, int status, boolean showProgress);

    /**
     * This is the same request as the overload above, with a pincode sent along.
     */
    void getCartListing(Context context, UUID userId, int pageNumber, int pageSize, int status, String pincode, boolean showProgress);

    void updateCartDetails(Context context, UUID userId, UUID orderId, double totalAmount, int inShoppingCart, List<CartUpdateChangesBean> list, int position, boolean showProgress);

    void proceedToCheckout(Context context, UUID userId, UUID orderId, int inShoppingCart, double totalAmount, String description, boolean showProgress);

    /**
     * Here showProgress comes before userId, unlike the other methods.
     */
    void getCartCounter(Context context, boolean showProgress, UUID userId);

    void getMerchantSettings(Context context, boolean showProgress);

}
