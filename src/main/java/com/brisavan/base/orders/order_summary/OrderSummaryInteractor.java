package com.brisavan.base.orders.order_summary;

import android.content.Context;

import java.util.UUID;

/**
 * Repeats an order and edits its notes, reporting progress and outcome to the given listener.
 */
public interface OrderSummaryInteractor {
    void getRepeatOrderStatus(Context context, boolean showProgress, UUID orderId, OrderSummaryFinishListener listener);

    void editOrderNotes(Context context, UUID orderId, String notes, boolean showProgress, OrderSummaryFinishListener listener);
}
