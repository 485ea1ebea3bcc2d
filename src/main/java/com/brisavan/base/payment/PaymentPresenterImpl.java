/*
 * Sits between a PaymentView and a PaymentInteractorImpl. The two request methods pass their
 * arguments to the interactor with this presenter as the listener. The interactor's six callbacks
 * come back here and go straight on to the view, so the view never deals with the interactor
 * directly.
 */
package com.brisavan.base.payment;

import android.content.Context;

import com.brisavan.base.payment.model.PaymentSettingBean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Passes itself to the interactor as the listener and relays every callback to the view unchanged.
 */
public class PaymentPresenterImpl implements PaymentFinishListener, PaymentPresenter {
    /**
     * Created in the constructor and kept for the presenter's lifetime.
     */
    private PaymentInteractor interactor;
    private PaymentView view;

    /**
     * Each presenter builds its own interactor.
     */
    public PaymentPresenterImpl(PaymentView paymentView) {
        this.view = paymentView;
        this.interactor = new PaymentInteractorImpl();
    }

    @Override
    public void onShowProgress() {
        view.onShowProgress();
    }

    @Override
    public void onHideProgress() {
        view.onHideProgress();
    }

    @Override
    public void onSuccessSettings(ArrayList<PaymentSettingBean> paymentSettingBeanArrayList) {
        view.onSuccessSettings(paymentSettingBeanArrayList);
    }

    @Override
    public void onFailureSettings(String message, int code) {
        view.onFailureSettings(message, code);
    }

    @Override
    public void onSuccessStoreTransactionDetails(String response) {
        view.onSuccessStoreTransactionDetails(response);
    }

    @Override
    public void onFailureStoreTransactionDetails(String message, int code) {
        view.onFailureStoreTransactionDetails(message, code);
    }

    @Override
    public void getPaymentSettings(Context context, boolean isShowProgress) {
        // The interactor gets this, not the view, so every answer comes back through the relay
        // methods above.
        interactor.getPaymentSettings(context, isShowProgress, this);
    }

    @Override
    public void storeTransactionDetails(Context context, boolean isShowProgress, String orderId, JSONObject paramObject) {
        // orderId and paramObject go through untouched; the caller builds the transaction JSON.
        interactor.storeTransactionDetails(context, isShowProgress, orderId, paramObject, this);
    }
}
