package com.brisavan.base.orders.editorder;

import com.brisavan.base.bean.OrderModel;

/**
 * Implemented by the edit-order screen to show progress, the reloaded order and the result of
 * each item update.
 */
public interface EditOrderView {
    void onShowProgress();

    void onHideProgress();

    /**
     * Reported for an update sent with a cart state other than 0 or 2.
     */
    void onSuccessOfUpdateOrderDetails(int cartCounter);

    /**
     * Reports one row change: deleted, or its quantity changed to quantity.
     */
    void onSuccessOfSingleUpdateOrderDetails(boolean deleted, int position, boolean quantityChanged, int quantity, int cartCounter);

    void onFailureOfUpdateOrderDetails(String message, int code);

    void onSuccessOfEditOrderDetail(OrderModel orderModel);

    void onFailureOfEditOrderDetail(String message, int code);
}
