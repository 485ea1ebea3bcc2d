/*
 * Starts a Razorpay checkout for an amount. pay() stores the key, the amount, the URL and, in one
 * overload, an email. getOrderId() then posts the amount to that URL through RestClient. When the
 * JSON reply holds an orderId, it builds the checkout options from the stored user and the primary
 * colour and opens the checkout on the activity. A reply without orderId, or any error while
 * building the options, reports INVALID_OPTIONS to the activity's PaymentResultListener, and a
 * failed request reports NETWORK_ERROR. The activity must implement PaymentResultListener for
 * those reports to work.
 */
package com.brisavan.base.payment;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.brisavan.base.R;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RazorPay {
    public static String TAG = "RazorPay";

    Checkout checkout;
    private AppCompatActivity activity;
    RequestQueue requestQueue;
    /**
     * Written by pay() and read later inside the request callback, so these fields carry the
     * payment across the network round trip.
     */
    String amount = "";
    String email = "";
    String createOderIdApiUrl = "";

    public RazorPay(AppCompatActivity activity) {
        this.activity = activity;

        /*
         * Preload Checkout
         * */
        Checkout.preload(activity);

        // The same Checkout object is reused by every pay() call on this instance, each of which
        // sets its key again.
        checkout = new Checkout();

        requestQueue = MyApplication.getInstance().getRequestQueue();
    }

    /**
     * This overload leaves email as it stands, which is the empty string on a new instance.
     */
    public void pay(String keyId, String amount, String createOderIdApiUrl) {
        checkout.setKeyID(keyId);
        this.amount = amount;
        this.createOderIdApiUrl = createOderIdApiUrl;
        getOrderId();
    }

    public void pay(String keyId, String email, String amount, String createOderIdApiUrl) {
        checkout.setKeyID(keyId);
        this.amount = amount;
        this.createOderIdApiUrl = createOderIdApiUrl;
        this.email = email;
        getOrderId();
    }


    /**
     * The amount is sent unchanged, as a string, both in this request and later in the checkout
     * options.
     */
    public void getOrderId() {
        JSONObject params = new JSONObject();
        try {
            params.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only onSuccess below opens the checkout; nothing is shown to the user until the order
        // reply arrives.
        RestClient.getInstance().postJSONObjectRequest(activity, Request.Method.POST, createOderIdApiUrl, params, true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // The response is parsed again from its string form, so any reply whose
                    // toString() is a JSON object works here.
                    JSONObject object = new JSONObject(response.toString());
                    if (object.has("orderId")) {

                        JSONObject options = new JSONObject();
                        options.put("name", "" + UserModel.getInstance().getUserName());
                        options.put("order_id", object.getString("orderId"));
                        // The 0xFFFFFF mask drops the alpha byte so the colour prints as six hex
                        // digits; for example, an opaque 0xFF3F51B5 becomes "#3F51B5".
                        options.put("theme.color", String.format("#%06X", 0xFFFFFF & ColorConfig.getInstance().getPrimaryColor()));
                        // The currency is fixed here and does not come from the settings.
                        options.put("currency", "INR");
                        options.put("amount", amount);
                        options.put("prefill.email", email);
                        options.put("prefill.contact", "" + UserModel.getInstance().getUserCellNumber());
                        checkout.open(activity, options);
                    } else {
                        ((PaymentResultListener) activity).onPaymentError(Checkout.INVALID_OPTIONS, StringUtils.getAppKeyValue(activity, R.string.msg_something_went_wrong));
                    }
                } catch (Exception e) {
                    // Reached for a reply that is not JSON, a failing put, or an error thrown by
                    // checkout.open.
                    Log.e(TAG, "Error in starting Razorpay Checkout", e);
                    ((PaymentResultListener) activity).onPaymentError(Checkout.INVALID_OPTIONS, StringUtils.getAppKeyValue(activity, R.string.msg_something_went_wrong));
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // The server's message goes to the listener as it is, not the generic text.
                Log.e(TAG, "Error in starting Razorpay Checkout " + message);
                ((PaymentResultListener) activity).onPaymentError(Checkout.NETWORK_ERROR, message);
            }
        });
    }
}
