/*
 * Runs a Sadad payment in two steps. First it POSTs to a caller-supplied URL and reads an
 * "accessToken" from the reply; then it passes the user's mobile number, the amount, the customer
 * id, the order id and that token to SadadService.createTransaction. The SDK's outcomes come back
 * through transactionCallBack, which pulls out the status, transaction number or message and
 * forwards them to the caller's TransactionListener. pay must be the entry point, because it
 * stores the amount, order id and listener that the later steps read.
 */
package com.brisavan.base.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sadadsdk.listener.TransactionCallBack;
import com.sadadsdk.model.SadadOrder;
import com.sadadsdk.paymentselection.SadadService;
import com.brisavan.base.R;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SadadPay {
    public static String TAG = "SadadPay";

    private AppCompatActivity activity;
    RequestQueue requestQueue;
    String totalAmount = "";
    String orderID = "";
    String generateTokenUrl = "";
    TransactionListener transactionListener;

    public SadadPay(AppCompatActivity activity) {
        this.activity = activity;
        // The queue is built from the application context rather than from the activity.
        requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
    }

    /**
     * Saves the amount, order id and listener first, because the token callback and the SDK
     * callbacks read these fields later.
     */
    public void pay(String url, String totalAmount, String orderId, TransactionListener transactionListener) {
        this.totalAmount = totalAmount;
        this.generateTokenUrl = url;
        this.orderID = orderId;
        this.transactionListener = transactionListener;

        generateToken(url);
    }

    public void generateToken(String url) {
        JSONObject params = new JSONObject();
        // Sends an empty JSON body; the token depends only on the URL.
        RestClient.getInstance().postJSONObjectRequest(activity, Request.Method.POST, url, params, false,
                new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            if (jsonObject != null) {
                                // A missing "accessToken" becomes an empty string, which
                                // createTransaction treats as an invalid token.
                                String token = jsonObject.optString("accessToken", "");
                                Log.e(TAG, "onSuccess : Token received");
                                createTransaction(token);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not a JSON object is reported to the listener as
                            // "Invalid Token".
                            Log.e(TAG, "onSuccess : Invalid Token");
                            if (transactionListener != null) {
                                transactionListener.onTransactionFailed("Invalid Token");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        Log.e(TAG, "onFailure : " + message);
                        if (transactionListener != null) {
                            transactionListener.onTransactionFailed("" + message);
                        }
                    }
                });
    }

    void createTransaction(String accessToken) {
        // An empty or null token skips the SDK and reports "Invalid Token" instead.
        if (!TextUtils.isEmpty(accessToken)) {
            Bundle requestParams = new Bundle();

            requestParams.putString("MOBILE_NO", "" + UserModel.getInstance().getUserCellNumber());
            requestParams.putString("TXN_AMOUNT", String.valueOf(totalAmount));
            JSONArray productInfoList = new JSONArray();
            if (productInfoList.length() > 0) {
                requestParams.putString("PRODUCT_DETAILS", String.valueOf(productInfoList));
            }
            requestParams.putString("CUST_ID", String.valueOf(UserModel.getInstance().getUserId()));
            requestParams.putString("ORDER_ID", orderID);
            requestParams.putString("ACCESS_TOKEN", accessToken);

            SadadOrder sadadOrder = new SadadOrder();
            sadadOrder.setRequestParamMap(requestParams);

            SadadService.getProductionService();
            SadadService.createTransaction(activity, sadadOrder, transactionCallBack);

        } else {
            Log.e(TAG, "Invalid Token");
            if (transactionListener != null) {
                transactionListener.onTransactionFailed("Invalid Token");
            }
        }
    }

    /**
     * Created along with the object, but reads totalAmount and transactionListener only when a
     * callback fires, so it sees the values set by the latest pay call.
     */
    public TransactionCallBack transactionCallBack = new TransactionCallBack() {
        @Override
        public void onTransactionResponse(String response) {
            // Defaults used when the reply has no "data" object or is not valid JSON: status 2 and
            // an empty transaction number.
            int transactionStatus = 2;
            String transactionNumber = "";
            // totalAmount must hold a number at this point, because this parse sits outside the
            // try and an empty or non-numeric amount throws NumberFormatException.
            double transactionAmount = Double.parseDouble(totalAmount);

            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Prefers "transactionstatus" and falls back to "transactionstatusId"; optInt
                    // gives 0 when the chosen key is missing. For example, data
                    // {"transactionstatusId":3,"invoicenumber":"A1"} yields status 3 and number
                    // "A1" through the same fallback below.
                    transactionStatus = (!data.isNull("transactionstatus")) ? data.optInt("transactionstatus") : data.optInt("transactionstatusId");

                    transactionAmount = data.optDouble("amount");
                    // Get the actual transaction number
                    transactionNumber = (!data.isNull("transactionnumber")) ? data.optString("transactionnumber") : data.optString("invoicenumber");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (transactionListener != null) {
                // The raw SDK reply is passed along too, so the listener can read fields not
                // pulled out here.
                transactionListener.onTransactionResponse(transactionStatus, transactionNumber, response);
            }
        }

        @Override
        public void onBackPressedCancelTransaction() {
            if (transactionListener != null) {
                transactionListener.onBackPressedCancelTransaction();
            }
        }

        @Override
        public void onTransactionCancel(String response) {
            // A JSON reply gives its "message", or an empty string when that key is absent. A
            // non-JSON reply falls back to the localized cancelled-by-user text.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (transactionListener != null) {
                if (jsonObject != null) {
                    transactionListener.onTransactionCancel(jsonObject.optString("message"));
                } else {
                    transactionListener.onTransactionCancel(StringUtils.getAppKeyValue(activity, R.string.str_payment_cancelled_by_user));
                }
            }
        }

        @Override
        public void onTransactionFailed(String response) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (transactionListener != null) {
                // Forwards the "message" field when the reply is JSON, otherwise the raw reply
                // text.
                transactionListener.onTransactionFailed(jsonObject != null ? jsonObject.optString("message") : response);
            }
        }
    };

    /**
     * Callbacks that SadadPay raises. onTransactionFailed carries either the SDK's message or
     * "Invalid Token" from the token step.
     */
    public interface TransactionListener {
        void onTransactionResponse(int transactionStatus, String transactionNumber, String response);

        void onBackPressedCancelTransaction();

        void onTransactionCancel(String response);

        void onTransactionFailed(String response);

    }
}
