package com.brisavan.base.orders.order_summary;

import android.content.Context;

import java.util.UUID;

/**
 * Entry points the order summary screen calls to repeat the order and to edit its notes.
 */
public interface OrderSummaryPresenter {
    void getRepeatOrderStatus(Context context, boolean showProgress, UUID orderId);

    void editOrderNotes(Context context, UUID orderId, String notes, boolean showProgress);
}
