package com.brisavan.base.orders.order_summary;

/**
 * Implemented by the order summary screen to show progress and the results of editing the order
 * notes and repeating the order.
 */
public interface OrderSummaryView {
    void onShowProgress();

    void onHideProgress();

    /**
     * response is the body of the notes update.
     */
    void onSuccessOfEditNotes(String response);

    void onFailureOfEditNotes(String message, int errorCode);

    /**
     * newOrderId is the id of the order the repeat created, as text.
     */
    void onSuccessOfRepeatOrderStatus(String newOrderId);

    /**
     * Reports a failed repeat.
     */
    void onFailure(String message, int errorCode);
}
