package com.brisavan.base.orders.order_summary;

/**
 * Callbacks the order summary interactor uses to report progress and the outcome of its requests.
 */
public interface OrderSummaryFinishListener {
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
