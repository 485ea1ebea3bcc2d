/*
 * Declares the two requests a payment screen can make; PaymentPresenterImpl returns their results
 * through PaymentView callbacks.
 */
package com.brisavan.base.payment;

import android.content.Context;

import org.json.JSONObject;

/**
 * Entry points the payment screens call.
 */
public interface PaymentPresenter {
    void getPaymentSettings(Context context, boolean isShowProgress);

    void storeTransactionDetails(Context context, boolean isShowProgress, String orderId, JSONObject paramObject);
}
