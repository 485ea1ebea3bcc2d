package com.brisavan.base.payment;

import com.brisavan.base.payment.model.PaymentSettingBean;

import java.util.ArrayList;

/**
 * Callbacks the payment interactor uses to report progress and the outcome of its requests.
 */
public interface PaymentFinishListener {
    void onShowProgress();

    void onHideProgress();

    void onSuccessSettings(ArrayList<PaymentSettingBean> paymentSettingBeanArrayList);

    void onFailureSettings(String message, int code);

    void onSuccessStoreTransactionDetails(String response);

    void onFailureStoreTransactionDetails(String message, int code);
}
