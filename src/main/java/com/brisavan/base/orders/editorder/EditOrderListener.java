package com.brisavan.base.orders.editorder;

import com.brisavan.base.bean.OrderModel;

/**
 * Callbacks the edit-order interactor uses to report progress and the outcome of its requests.
 */
public interface EditOrderListener {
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
