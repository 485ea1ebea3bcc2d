package com.brisavan.base.payment;

import android.content.Context;

import org.json.JSONObject;

/**
 * Loads the payment gateway settings and stores a transaction on an order, reporting to the given
 * listener.
 */
public interface PaymentInteractor {
    void getPaymentSettings(Context context, boolean isShowProgress, PaymentFinishListener listener);

    void storeTransactionDetails(Context context, boolean isShowProgress, String orderId, JSONObject paramObject, PaymentFinishListener listener);
}
