/*
 * Contract for the cart's network operations: loading the listing, sending line changes, placing
 * the order, reading the cart counter and loading merchant settings. Each method takes a Context
 * for the request and answers through the given CartFinishListener, showing progress first only
 * when asked.
 */
package com.brisavan.base.cart;

import android.content.Context;

import com.brisavan.base.bean.CartUpdateChangesBean;

import java.util.List;
import java.util.UUID;

public interface CartInteractor {
    void getCartListing(Context context, UUID userId, int pageNumber, int pageSize, int status, String pincode, boolean isProgressShow, CartFinishListener listener);

    /**
     * Same as the pincode overload, with an empty pincode.
     */
    void getCartListing(Context context, UUID userId, int pageNumber, int pageSize, int status, boolean isProgressShow, CartFinishListener listener);

    /**
     * position is not sent to the server; it is handed back unchanged to the listener so the
     * caller can find the changed row.
     */
    void updateCartDetails(Context context, UUID userId, UUID orderId, double totalAmount, int inShoppingCart, List<CartUpdateChangesBean> list, int position, boolean isProgressShow, CartFinishListener listener);

    void proceedToCheckout(Context context, UUID userId, UUID orderId, int inShoppingCart, double totalAmount, String description, boolean isProgressShow, CartFinishListener listener);

    void getCartCounter(Context context, boolean isProgressShow, UUID userId, CartFinishListener listener);

    void getMerchantSettings(Context context, boolean isProgressShow, CartFinishListener listener);
}
