/*
 * Callbacks through which the cart interactor reports progress, cart listing, line updates,
 * checkout, cart counter and merchant settings; the implementation calls onHideProgress before the
 * matching result method.
 */
package com.brisavan.base.cart;

import com.brisavan.base.bean.OrderModel;

public interface CartFinishListener {

    void onShowProgress();

    void onHideProgress();

    void onSuccessOfGetCartListing(OrderModel orderModel);

    void onFailureOfGetCartListing(String message, int code);

    void onSuccessOfUpdateCartDetails(int cartCounter);

    /**
     * Used when the update targeted the shopping cart itself; returns the row position and which
     * kind of change was sent, so one row can be adjusted.
     */
    void onSuccessOfSingleUpdateCartDetails(boolean isDeletedQuantity, int position, boolean isUpdatedQuantity, int updatedQuantity, int cartCounter);

    void onFailureOfUpdateCartDetails(String message, int code, boolean isUpdatedQuantity);

    void onSuccessOfProceedToCheckout(Object object);

    void onFailureOfProceedToCheckout(String message, int code);

    void onSuccessOfCartCounterCheckout(int counter);

    void onSuccessOfMerchantSetting();
}
