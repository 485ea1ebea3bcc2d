package com.brisavan.base.cart;

import android.content.Context;

import com.brisavan.base.bean.CartUpdateChangesBean;
import com.brisavan.base.bean.OrderModel;

import java.util.List;
import java.util.UUID;

/**
 * Passes screen requests to a CartInteractorImpl and hands each interactor callback to the view
 * unchanged. It keeps no state of its own besides these two references.
 */
public class CartPresenterImpl implements CartFinishListener, CartPresenter {

    private CartView view;
    private CartInteractor interactor;

    /**
     * The interactor is created here rather than passed in, so each presenter owns a separate one.
     */
    public CartPresenterImpl(CartView view) {
        this.view = view;
        interactor = new CartInteractorImpl();
    }

    /**
     * None of the callback methods checks view, so it must stay non-null for as long as the
     * interactor can still call back.
     */
    @Override
    public void onShowProgress() {
        view.onShowProgress();
    }

    @Override
    public void onHideProgress() {
        view.onHideProgress();
    }

    @Override
    public void onSuccessOfGetCartListing(OrderModel orderModel) {
        view.onSuccessOfGetCartListing(orderModel);
    }

    @Override
    public void onFailureOfGetCartListing(String message, int statusCode) {
        view.onFailureOfGetCartListing(message, statusCode);
    }

    @Override
    public void onSuccessOfUpdateCartDetails(int isClear) {
        view.onSuccessOfUpdateCartDetails(isClear);
    }

    @Override
    public void onSuccessOfSingleUpdateCartDetails(boolean isOpenInCart, int isOpenFromWishList, boolean isDeleteItem, int isUpdate, int isPosition) {
        view.onSuccessOfSingleUpdateCartDetails(isOpenInCart, isOpenFromWishList, isDeleteItem, isUpdate, isPosition);
    }

    @Override
    public void onFailureOfUpdateCartDetails(String message, int statusCode, boolean isShowError) {
        view.onFailureOfUpdateCartDetails(message, statusCode, isShowError);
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

    @Override
    public void getCartListing(Context context, UUID customerId, int customerAddressId, int shippingConfigurationId, int currencyId, boolean showProgress) {
        // Passing this as the listener routes the result back through the callback methods above.
        interactor.getCartListing(context, customerId, customerAddressId, shippingConfigurationId, currencyId, showProgress, this);
    }

    @Override
    public void getCartListing(Context context, UUID customerId, int customerAddressId, int shippingConfigurationId, int currencyId, String couponCode, boolean showProgress) {
        interactor.getCartListing(context, customerId, customerAddressId, shippingConfigurationId, currencyId, couponCode, showProgress, this);
    }

    /**
     * Arguments reach the interactor in the same positions they hold in the interface, whatever
     * their names here. This also holds for proceedToCheckout. Position, not name, decides what
     * each value means.
     */
    @Override
    public void updateCartDetails(Context context, UUID customerId, UUID productId, double negotiatedPrice, int isQuantity, List<CartUpdateChangesBean> productAccessories, int isWishlistOrAccessories, boolean showProgress) {
        interactor.updateCartDetails(context, customerId, productId, negotiatedPrice, isQuantity, productAccessories, isWishlistOrAccessories, showProgress, this);
    }

    @Override
    public void proceedToCheckout(Context context, UUID customerId, UUID customerShippingAddressId, int shippingConfigurationId, double orderValue, String shippingUserDetails, boolean showProgress) {
        interactor.proceedToCheckout(context, customerId, customerShippingAddressId, shippingConfigurationId, orderValue, shippingUserDetails, showProgress, this);
    }

    @Override
    public void getCartCounter(Context context, boolean showProgress, UUID customerId) {
        interactor.getCartCounter(context, showProgress, customerId, this);
    }

    @Override
    public void getMerchantSettings(Context context, boolean showProgress) {
        interactor.getMerchantSettings(context, showProgress, this);
    }

}
