package com.sadadsdk.listener;

/**
 * Small replacement for the Sadad payment SDK's TransactionCallBack (no registry serves that SDK).
 * The four results the app handles (payment/SadadPay.java).
 */
public interface TransactionCallBack {

    void onTransactionResponse(String response);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String response);

    void onTransactionFailed(String response);
}
