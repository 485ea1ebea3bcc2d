package com.brisavan.base.orders;

import android.content.Context;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Entry points the order screens call; results come back through the OrderView callbacks.
 * inShoppingCart is 2 for inquiries and 0 for placed orders; skip and limit page the listings.
 */
public interface OrderPresenter {

    void getOrderListing(Context context, UUID userId, int inShoppingCart, int skip, int limit, boolean showProgress);

    /**
     * filter holds the keys BottomSheetOrderFilter writes: isDateAscending, isPriceLowToHigh and
     * orderStatus.
     */
    void getFilterOrderListing(Context context, UUID userId, int inShoppingCart, JSONObject filter, int skip, int limit, boolean showProgress);

    void getOrderListingSalesman(Context context, int inShoppingCart, int skip, int limit, boolean showProgress);

    /**
     * Same filter keys as the customer's, plus OrderCity.
     */
    void getFilterOrderListingSalesman(Context context, int inShoppingCart, JSONObject filter, int skip, int limit, boolean showProgress);

    void getOrderStatuses(Context context, boolean showProgress);

    void getCityListing(Context context, boolean showProgress);

    void getOrderDetails(Context context, UUID orderId, boolean showProgress);

    void setCancelOrder(Context context, UUID orderId, boolean showProgress);
}
