package com.sadadsdk.paymentselection;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sadadsdk.listener.TransactionCallBack;
import com.sadadsdk.model.SadadOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small replacement for the Sadad payment SDK's SadadService (no registry serves that SDK).
 *
 * It takes no payment: there is no gateway behind it, so every transaction ends unpaid. The
 * callback's onTransactionFailed receives a JSON object {"message": ..., "orderId": ...} on the
 * main thread, the form SadadPay reads; onTransactionResponse (the only path that can report a
 * paid status) is never called.
 */
public class SadadService {

    private static final String TAG = "SadadService";
    public static final String MESSAGE_UNAVAILABLE = "Sadad payment is not available in this build. No payment was taken.";

    private static boolean production = false;

    private SadadService() {
    }

    /**
     * Selects the production environment. The stand-in has only one outcome in either environment.
     */
    public static void getProductionService() {
        production = true;
    }

    /**
     * Starts a transaction for the order: answers unpaid through callBack.onTransactionFailed.
     */
    public static void createTransaction(Activity activity, SadadOrder sadadOrder, final TransactionCallBack callBack) {
        String orderId = sadadOrder != null && sadadOrder.getRequestParamMap() != null
                ? sadadOrder.getRequestParamMap().getString("ORDER_ID", "") : "";
        Log.w(TAG, "createTransaction (" + (production ? "production" : "staging") + ") for order "
                + orderId + ": answered unpaid");
        JSONObject result = new JSONObject();
        try {
            result.put("message", MESSAGE_UNAVAILABLE);
            result.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String response = result.toString();
        if (callBack != null) {
            // Posted, as a gateway answers after its own screen, so the caller's flow has returned.
            new Handler(Looper.getMainLooper()).post(() -> callBack.onTransactionFailed(response));
        }
    }
}
