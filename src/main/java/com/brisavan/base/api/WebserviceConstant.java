/*
 * Static helpers for network calls: a connectivity check, a cart-counter push request whose result
 * is ignored, and builders for JSON request bodies used by order, category, notification and
 * payment calls. Each builder starts from an empty JSONObject, puts its fields inside a try block
 * and returns the object even when a put throws, so a failure yields a partly filled body and a
 * printed stack trace. The push request takes its URL from ApiList.
 */
package com.brisavan.base.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.Constant;
import com.brisavan.base.component.DateFormatConversion;
import com.brisavan.base.component.Debug;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebserviceConstant {

    //Is Device Online
    public static boolean isOnline() {
        // Uses the application's ConnectivityManager; no active network means offline, and a
        // network that is still connecting counts as online.
        NetworkInfo networkInfo = ((ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    public static void sendPushNotificationForCartCounter(Context context, UUID strUserId) {
        String strUrl = ApiList.sendCartCounterPushNotification(strUserId);
        // Sent as a GET with an empty JSON body; both callbacks are empty, so success and failure
        // are both ignored.
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, strUrl, new JSONObject(), true, new DataObserver() {
            @Override
            public void onSuccess(Object mDataObject) {

            }

            @Override
            public void onFailure(String failureMsg, int code) {
            }
        });
    }

    public static JSONObject setIsPushNotification(boolean isPush) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The flag is sent as 1 or 0, not as a JSON boolean.
            jsonObject.put("pushnotification", isPush ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

 
    public static JSONObject setCancelOrder(UUID orderId, int orderstatus) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderstatus", orderstatus);
            jsonObject.put("orderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

 
    public static JSONObject setRepeatOrder(UUID orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject setRequestProduct(UUID userId, String bookingdate, UUID categoryId, List<String> producMedias) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Request-product orders start as pending.
            jsonObject.put("orderstatus", Constant.ORDER_STATUS_PENDING);

            //3-request product
            jsonObject.put("inshoppingcart", 3);
            jsonObject.put("userId", userId);
            // The booking date is stored in the description field.
            jsonObject.put("description", bookingdate);
            jsonObject.put("categoryId", categoryId);
            JSONArray jsonArray = new JSONArray();
            // Each image name becomes an object with a productname field; producMedias must be
            // non-null. The productmedia array is added only when at least one name was given.
            for (String img : producMedias) {
                jsonArray.put(new JSONObject().put("productname", img));
            }
            if (jsonArray.length() > 0) jsonObject.put("productmedia", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject setSingleCategory(UUID categoryId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The category id is sent under the key subcatId.
            jsonObject.put("subcatId", categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject setShortenUrl(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

 
    public static JSONObject editOrderNotes(UUID orderId, String notes) {
        JSONObject jsonObjectProducts = new JSONObject();
        try {
            jsonObjectProducts.put("id", orderId);
            jsonObjectProducts.put("description", notes);
            // modified gets today's date at day precision, formatted yyyy-MM-dd.
            jsonObjectProducts.put("modified", DateFormatConversion.dateToStringConversion(new Date(), "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectProducts;
    }

    /**
     * Maps the payment method code to a pay_via label and nests all fields under paymentDetail.
     * Example: code 6 gives pay_via COD, while 0, 8 or any other unmapped code leaves pay_via as
     * an empty string. transactionObject is stored as a string value, not as nested JSON.
     */
    public static JSONObject storeTransactionDetail(int payableNowPaymentMethod, String orderStatusId, String transactionId, String transactionObject) {
        JSONObject jsonObjectTransactionDetail = new JSONObject();
        String strPayVia = "";
        switch (payableNowPaymentMethod) {

      
            case 1:
                strPayVia = "Paytm";
                break;

    
            case 2:
                strPayVia = "PayU Money";
                break;

       
            case 3:
                strPayVia = "Paypal";
                break;

     
            case 4:
                strPayVia = "Razorpay";
                break;

    
            case 5:
                strPayVia = "GooglePay";
                break;

      
            case 6:
                strPayVia = "COD";
                break;

     
            case 7:
                strPayVia = "Sadad";
                break;

            default:
                break;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pay_via", strPayVia);
            jsonObject.put("order_id", orderStatusId);
            jsonObject.put("transaction_no", transactionId);
            jsonObject.put("other_transaction_details", transactionObject);
            jsonObjectTransactionDetail.put("paymentDetail", jsonObject);

            Debug.trace("TRANSACTION", " :: " + jsonObjectTransactionDetail.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObjectTransactionDetail;
    }

}
