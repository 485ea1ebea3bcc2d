package com.brisavan.base.cart;

import android.content.Context;

import com.brisavan.base.bean.CartUpdateChangesBean;

import java.util.List;
import java.util.UUID;

/**
 * These are the entry points the cart screen calls. Every method returns void, and each outcome
 * arrives later through callbacks.
 */
public interface CartPresenter {

    void getCartListing(Context context, UUID customerId, int customerAddressId, int shippingConfigurationId, int currencyId, boolean showProgress);

    /**
     * This is the same request as the overload above, with a coupon code sent along.
     */
    void getCartListing(Context context, UUID customerId, int customerAddressId, int shippingConfigurationId, int currencyId, String couponCode, boolean showProgress);

    void updateCartDetails(Context context, UUID customerId, UUID ProductImageId, double negotiatedPrice, int currencyId, List<CartUpdateChangesBean> cartUpdateChangesBeans, int isClear, boolean showProgress);

    void proceedToCheckout(Context context, UUID customerId, UUID customerAddressId, int shippingConfigurationId, double orderValue, String couponCode, boolean showProgress);

    void getCartCounter(Context context, boolean showProgress, UUID customerId);

    void getMerchantSettings(Context context, boolean showProgress);

}
