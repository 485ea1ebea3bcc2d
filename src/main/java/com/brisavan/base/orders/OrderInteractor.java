package com.brisavan.base.orders;

import android.content.Context;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Order listing, filter data, order details and cancel requests. Each reports to the listener
 * passed last. inShoppingCart is 2 for inquiries and 0 for placed orders; skip and limit page the
 * listings.
 */
public interface OrderInteractor {

    void getOrderListing(Context context, UUID userId, int inShoppingCart, int skip, int limit, boolean showProgress, OrderFinishListener listener);

    /**
     * filter holds the keys BottomSheetOrderFilter writes: isDateAscending, isPriceLowToHigh and
     * orderStatus.
     */
    void getFilterOrderListing(Context context, UUID userId, int inShoppingCart, JSONObject filter, int skip, int limit, boolean showProgress, OrderFinishListener listener);

    void getOrderListingSalesman(Context context, int inShoppingCart, int skip, int limit, boolean showProgress, OrderFinishListener listener);

    /**
     * Same filter keys as the customer's, plus OrderCity.
     */
    void getFilterOrderListingSalesman(Context context, int inShoppingCart, JSONObject filter, int skip, int limit, boolean showProgress, OrderFinishListener listener);

    void getOrderStatuses(Context context, boolean showProgress, OrderFinishListener listener);

    void getCityListing(Context context, boolean showProgress, OrderFinishListener listener);

    void getOrderDetails(Context context, UUID orderId, boolean showProgress, OrderFinishListener listener);

    void setCancelOrder(Context context, UUID orderId, boolean showProgress, OrderFinishListener listener);
}
