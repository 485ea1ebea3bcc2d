/*
 * Implements every cart callback with an empty body. A presenter holding a plain CartView still
 * runs each request but discards its progress signals and results. A screen gets behaviour only by
 * overriding these methods.
 */
package com.brisavan.base.cart;

import com.brisavan.base.bean.OrderModel;

public class CartView implements CartFinishListener {

    @Override
    public void onShowProgress() {

    }

    @Override
    public void onHideProgress() {

    }

    @Override
    public void onSuccessOfGetCartListing(OrderModel orderModel) {

    }

    @Override
    public void onFailureOfGetCartListing(String message, int statusCode) {

    }


    @Override
    public void onSuccessOfUpdateCartDetails(int cartCounter) {
    }

    @Override
    public void onSuccessOfSingleUpdateCartDetails(boolean isDeletedQuantity, int position, boolean isUpdatedQuantity, int updatedQuantity, int cartCounter) {

    }

    @Override
    public void onFailureOfUpdateCartDetails(String message, int statusCode, boolean isUpdatedQuantity) {

    }


    /**
     * The checkout result arrives as an untyped Object, so an override has to cast it itself.
     */
    @Override
    public void onSuccessOfProceedToCheckout(Object result) {

    }

    @Override
    public void onSuccessOfCartCounterCheckout(int cartCount) {

    }

    @Override
    public void onFailureOfProceedToCheckout(String message, int statusCode) {

    }

    @Override
    public void onSuccessOfMerchantSetting() {

    }
}
