package com.brisavan.base.payment;

import com.brisavan.base.payment.model.PaymentSettingBean;

import java.util.ArrayList;

/**
 * Implemented by the screens that take a payment, to show progress, the gateway settings and the
 * result of storing the transaction on the order.
 */
public interface PaymentView {
    void onShowProgress();

    void onHideProgress();

    void onSuccessSettings(ArrayList<PaymentSettingBean> paymentSettingBeanArrayList);

    void onFailureSettings(String message, int code);

    void onSuccessStoreTransactionDetails(String response);

    void onFailureStoreTransactionDetails(String message, int code);
}
