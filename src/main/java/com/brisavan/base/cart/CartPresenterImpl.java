/*
 * Connects a CartView to a CartInteractorImpl. Each request method forwards its arguments
 * unchanged to the interactor and passes this presenter as the CartFinishListener. Each listener
 * callback forwards its arguments unchanged to the view. Requests therefore flow from view to
 * presenter to interactor, and results flow back from interactor to presenter to view. The
 * presenter keeps no state beyond these two references and does no checking or transformation.
 */
package com.brisavan.base.cart;

import android.content.Context;

import com.brisavan.base.bean.CartUpdateChangesBean;
import com.brisavan.base.bean.OrderModel;

import java.util.List;
import java.util.UUID;

public class CartPresenterImpl implements CartFinishListener, CartPresenter {

    /**
     * Receives every callback and is used without a null check, so a null view passed to the
     * constructor fails on the first callback.
     */
    private CartView view;
    /**
     * Always a new CartInteractorImpl created here rather than passed in, so each presenter has
     * its own interactor.
     */
    private CartInteractor interactor;

    public CartPresenterImpl(CartView view) {
        this.view = view;
        interactor = new CartInteractorImpl();
    }

    @Override
    public void onShowProgress() {
        view.onShowProgress();
    }

    @Override
    public void onHideProgress() {
        view.onHideProgress();
    }

    /**
     * The view receives the same OrderModel object the interactor delivered, not a copy.
     */
    @Override
    public void onSuccessOfGetCartListing(OrderModel orderModel) {
        view.onSuccessOfGetCartListing(orderModel);
    }

    @Override
    public void onFailureOfGetCartListing(String message, int statusCode) {
        view.onFailureOfGetCartListing(message, statusCode);
    }

    @Override
    public void onSuccessOfUpdateCartDetails(int cartCounter) {
        view.onSuccessOfUpdateCartDetails(cartCounter);
    }

    /**
     * Arguments reach the view in the same order, so changing this signature means changing
     * CartFinishListener and CartView together.
     */
    @Override
    public void onSuccessOfSingleUpdateCartDetails(boolean isDeletedQuantity, int position, boolean isUpdatedQuantity, int updatedQuantity, int cartCounter) {
        view.onSuccessOfSingleUpdateCartDetails(isDeletedQuantity, position, isUpdatedQuantity, updatedQuantity, cartCounter);
    }

    @Override
    public void onFailureOfUpdateCartDetails(String message, int statusCode, boolean isUpdatedQuantity) {
        view.onFailureOfUpdateCartDetails(message, statusCode, isUpdatedQuantity);
    }

    @Override
    public void onSuccessOfProceedToCheckout(Object object) {
        view.onSuccessOfProceedToCheckout(object);
    }

    @Override
    public void onSuccessOfCartCounterCheckout(int cartCount) {
        view.onSuccessOfCartCounterCheckout(cartCount);
    }

    @Override
    public void onFailureOfProceedToCheckout(String message, int statusCode) {
        view.onFailureOfProceedToCheckout(message, statusCode);
    }

    @Override
    public void onSuccessOfMerchantSetting() {
        view.onSuccessOfMerchantSetting();
    }

    /**
     * The two listing overloads differ only in the pincode, and each passes this presenter last as
     * the listener.
     */
    @Override
    public void getCartListing(Context context, UUID userId, int pageNumber, int pageSize, int status, boolean showProgress) {
        interactor.getCartListing(context, userId, pageNumber, pageSize, status, showProgress, this);
    }

    @Override
    public void getCartListing(Context context, UUID userId, int pageNumber, int pageSize, int status, String pincode, boolean showProgress) {
        interactor.getCartListing(context, userId, pageNumber, pageSize, status, pincode, showProgress, this);
    }

    /**
     * The caller's list is handed to the interactor as the same reference, not copied.
     */
    @Override
    public void updateCartDetails(Context context, UUID userId, UUID orderId, double totalAmount, int inShoppingCart, List<CartUpdateChangesBean> list, int position, boolean showProgress) {
        interactor.updateCartDetails(context, userId, orderId, totalAmount, inShoppingCart, list, position, showProgress, this);
    }

    @Override
    public void proceedToCheckout(Context context, UUID userId, UUID orderId, int inShoppingCart, double totalAmount, String description, boolean showProgress) {
        interactor.proceedToCheckout(context, userId, orderId, inShoppingCart, totalAmount, description, showProgress, this);
    }

    /**
     * The parameter order, with showProgress before userId, matches the interactor's method rather
     * than the other requests.
     */
    @Override
    public void getCartCounter(Context context, boolean showProgress, UUID userId) {
        interactor.getCartCounter(context, showProgress, userId, this);
    }

    @Override
    public void getMerchantSettings(Context context, boolean showProgress) {
        interactor.getMerchantSettings(context, showProgress, this);
    }

}
