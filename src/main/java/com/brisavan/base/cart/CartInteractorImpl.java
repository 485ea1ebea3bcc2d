/*
 * Implements the cart operations as asynchronous REST calls through the shared RestClient
 * singleton, building JSON bodies from the arguments and turning each response into
 * CartFinishListener callbacks. Every method optionally calls onShowProgress, builds its URL from
 * ApiList, and in its DataObserver calls onHideProgress before passing on the parsed result or the
 * failure message and status code. No state is kept between calls; the merchant settings call
 * writes its outcome into PrefHelper preferences.
 */
package com.brisavan.base.cart;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.CartUpdateChangesBean;
import com.brisavan.base.bean.MerchantInfoBean;
import com.brisavan.base.bean.OrderModel;
import com.brisavan.base.component.DateFormatConversion;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.Config;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartInteractorImpl implements CartInteractor {

    /**
     * Loads the cart listing without a pincode.
     *
     * @param isProgressShow  to show/hide progressbar
     * @param listener    receives the cart listing result
     */
    @Override
    public void getCartListing(final Context context, UUID userId, int pageNumber, int pageSize, final int status, boolean isProgressShow, final CartFinishListener listener) {
        // Delegates with an empty pincode, so both overloads share one request path and the same
        // callbacks.
        getCartListing(context, userId, pageNumber, pageSize, status, "", isProgressShow, listener);
    }

    /**
     * Loads the cart listing and parses the first order of the response.
     *
     * @param isProgressShow  to show/hide progressbar
     * @param listener    receives the cart listing result
     */
    @Override
    public void getCartListing(final Context context, UUID userId, int pageNumber, int pageSize, final int status, String pincode, boolean isProgressShow, final CartFinishListener listener) {

        // Progress is shown only on request, but onHideProgress below runs on every outcome, so
        // listeners must accept a hide without a prior show.
        if (isProgressShow) {
            listener.onShowProgress();
        }

        String url = ApiList.getCartListing(userId, pageNumber, pincode);
        // GET with an empty JSON array body; the response is expected to be a JSON array of
        // orders.
        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                listener.onHideProgress();

                try {
                    // The response is turned back into text and reparsed, which works whether
                    // RestClient delivers a JSONArray or a string.
                    JSONArray array = new JSONArray(response.toString());
                    // Only the first order in the array is used; an empty array is reported as
                    // success with a null OrderModel, so listeners must handle a null model.
                    if (array.length() > 0) {
                        JSONObject jsonObject = array.optJSONObject(0);
                        OrderModel orderModel = MyApplication.getInstance().getGson().fromJson(
                                jsonObject.toString(),
                                new TypeToken<OrderModel>() {}.getType());
                        listener.onSuccessOfGetCartListing(orderModel);
                    }else{
                        listener.onSuccessOfGetCartListing(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Text that is not a valid JSON array ends up here and is reported with the
                    // fixed code 1 instead of a status from the request.
                    listener.onFailureOfGetCartListing(e.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(String failureMessage, int failureStatusCode) {
                listener.onHideProgress();
                listener.onFailureOfGetCartListing(failureMessage, failureStatusCode);
            }
        });
    }

    /**
     * Sends added, updated and deleted cart lines of an order.
     *
     * @param isProgressShow  to show/hide progressbar
     * @param listener    receives the update result
     */
    @Override
    public void updateCartDetails(final Context context, UUID userId, UUID orderId, double totalAmount, final int isShoppingCart,
                                  List<CartUpdateChangesBean> list, final int position, boolean isProgressShow, final CartFinishListener listener) {

        if (isProgressShow) {
            listener.onShowProgress();
        }

        String url = ApiList.editCartListing(orderId, false);

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObjectMain = new JSONObject();

        // These flags and the last updated quantity record what the batch contained and are handed
        // back to the listener after the request completes.
        boolean isDeletedQuantity = false, isUpdatedQuantity = false;
        int updatedQuantity = 0;

        try {
            double orderAmount = 0.0;
            // Each change is classified by priority: added first, then updated, then deleted; a
            // bean with several flags set is sent only as the first matching kind.
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = null;
                if (list.get(i).getIsAdded() == 1) {

                    // New lines carry quantity, unit amount and the order id instead of a line id.
                    jsonObject = new JSONObject();
                    jsonObject.put("quantity", list.get(i).getOrderDetailsQty());
                    jsonObject.put("productId", 0);
                    jsonObject.put("amount", list.get(i).getOrderDetailsAmount());
                    jsonObject.put("orderId", orderId);

                } else {
                    if (list.get(i).getIsUpdated() == 1) {
                        isUpdatedQuantity = true;
                        // If several lines are updated, updatedQuantity ends up as the last one's
                        // quantity.
                        updatedQuantity = list.get(i).getOrderDetailsQty();
                        jsonObject = new JSONObject();
                        jsonObject.put("id", list.get(i).getOrderDetailsId());
                        jsonObject.put("quantity", list.get(i).getOrderDetailsQty());

                    } else {
                        if (list.get(i).getIsDeleted() == 1) {
                            isDeletedQuantity = true;
                            jsonObject = new JSONObject();

                            jsonObject.put("id", list.get(i).getOrderDetailsId());
                            // Deletion is sent as the line id plus a deletedAt timestamp with
                            // milliseconds, formatted from the current time.
                            jsonObject.put("deletedAt", DateFormatConversion.dateToStringConversion(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                        }
                    }
                }

                jsonArray.put(jsonObject);

                // Added and updated lines add quantity times unit amount to the total; deleted
                // lines add nothing. Example: one added line of 2 at 50.0 and one updated line of
                // 3 at 10.0 give totalamount 130.0.
                if (list.get(i).getIsUpdated() == 1 || list.get(i).getIsAdded() == 1) {
                    orderAmount += list.get(i).getOrderDetailsQty() * list.get(i).getOrderDetailsAmount();
                }
            }
            // The body's totalamount is this recomputed sum, not the totalAmount argument.
            jsonObjectMain.put("totalamount", orderAmount);
            jsonObjectMain.put("userId", userId);
            jsonObjectMain.put("inshoppingcart", isShoppingCart);
            jsonObjectMain.put("orderdetails", jsonArray);
            Debug.trace("updateOrderDetails", jsonObjectMain.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copies are needed because the flags are reassigned in the loop, and the anonymous
        // DataObserver can only capture final or effectively final locals.
        final boolean finalIsDeletedQuantity = isDeletedQuantity;
        final boolean finalIsUpdatedQuantity = isUpdatedQuantity;
        final int finalUpdatedQuantity = updatedQuantity;

        // The whole change list goes in a single PATCH request for the order.
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.PATCH, url,
                jsonObjectMain, true, new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        listener.onHideProgress();

                        // The counter stays 0 when the response lacks cartCounter or cannot be
                        // parsed as a JSON object.
                        int cartCounter = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            if(jsonObject.has("cartCounter")) {
                                cartCounter = jsonObject.getInt("cartCounter");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // For the shopping cart itself (isShoppingCart 1) the listener gets the
                        // per-row details with position; any other value only gets the new
                        // counter.
                        if (isShoppingCart == 1) {
                            listener.onSuccessOfSingleUpdateCartDetails(finalIsDeletedQuantity, position, finalIsUpdatedQuantity, finalUpdatedQuantity, cartCounter);
                        } else {
                            listener.onSuccessOfUpdateCartDetails(cartCounter);
                        }
                    }

                    @Override
                    public void onFailure(String failureMessage, int failureStatusCode) {
                        listener.onHideProgress();
                        // finalIsUpdatedQuantity is passed so the listener can tell whether the
                        // failed batch contained a quantity change.
                        listener.onFailureOfUpdateCartDetails(failureMessage, failureStatusCode, finalIsUpdatedQuantity);
                    }
                });
    }

    /**
     * Places the order; in inquiry mode amount and description are not sent.
     *
     * @param isProgressShow  to show/hide progressbar
     * @param listener    receives the checkout result
     */
    @Override
    public void proceedToCheckout(final Context context, UUID userId, UUID orderId, int isShoppingCart, double totalAmount, String description, boolean isProgressShow, final CartFinishListener listener) {

        if (isProgressShow) {
            listener.onShowProgress();
        }

        // Placing the order is a PATCH to the place-order endpoint, sending the same
        // inshoppingcart flag as updateCartDetails.
        String url = ApiList.setPlaceOrder();

        JSONObject jsonObject = new JSONObject();
        try {
            if(Config.getInstance().isInquiryMode()){
                jsonObject.put("orderId", orderId);
                jsonObject.put("userId", userId);
                jsonObject.put("inshoppingcart", isShoppingCart);
            }else {
                jsonObject.put("orderId", orderId);
                jsonObject.put("totalamount", totalAmount);
                jsonObject.put("userId", userId);
                jsonObject.put("inshoppingcart", isShoppingCart);
                jsonObject.put("description", description);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.PATCH, url,
                jsonObject, true, new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        listener.onHideProgress();
                        // The raw response object is passed through unparsed; reading it is left
                        // to the listener.
                        listener.onSuccessOfProceedToCheckout(response);
                    }

                    @Override
                    public void onFailure(String failureMessage, int failureStatusCode) {
                        listener.onHideProgress();
                        listener.onFailureOfProceedToCheckout(failureMessage, failureStatusCode);
                    }
                });
    }

    /**
     * Reads the cart counter; falls back to 0 when it is missing or unreadable.
     *
     * @param isProgressShow  to show/hide progressbar
     * @param listener    receives the cart counter
     */
    @Override
    public void getCartCounter(Context context, boolean isProgressShow, UUID userId, final CartFinishListener listener) {
        if (isProgressShow) {
            listener.onShowProgress();
        }

        // The count comes from the notification counter endpoint, whose first array element
        // carries the cart count under the key cart.
        String url = ApiList.getNotificationCounter(userId);
        Debug.trace("getContactUsDetails", url);

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                listener.onHideProgress();
                try {
                    JSONArray array = new JSONArray(response.toString());
                    if (array.length() != 0) {
                        JSONObject object = array.getJSONObject(0);
                        // A JSON null reads back as the text null, so it is treated like a missing
                        // key and reported as 0.
                        if (object.has("cart") && !object.getString("cart").equalsIgnoreCase("null")) {
                            int counter = object.getInt("cart");
                            listener.onSuccessOfCartCounterCheckout(counter);
                        } else {
                            listener.onSuccessOfCartCounterCheckout(0);
                        }
                    } else {
                        listener.onSuccessOfCartCounterCheckout(0);
                    }
                } catch (Exception e) {
                    // Any parse error, including a non-numeric cart value, is still reported as
                    // success with a counter of 0.
                    listener.onSuccessOfCartCounterCheckout(0);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String failureMessage, int failureStatusCode) {
                listener.onHideProgress();
                // Request failures reach the listener through onFailureOfProceedToCheckout; no
                // counter is delivered in that case.
                listener.onFailureOfProceedToCheckout(failureMessage, failureStatusCode);
            }
        });
    }

    /**
     * Loads the merchant information and stores the GST settings in preferences.
     *
     * @param isProgressShow  to show/hide progressbar
     * @param listener    notified when the settings are stored
     */
    @Override
    public void getMerchantSettings(Context context, boolean isProgressShow, final CartFinishListener listener) {

        if (isProgressShow) {
            listener.onShowProgress();
        }

        // Filters the settings to the merchant information entry for one fixed masterdetailId.
        String url = ApiList.getSettings() + "?filter[where][registerallow]=Merchant_Information&filter[where][masterdetailId]=7a7057bb-f06c-4f55-80f8-6b27e842627c";

        // A GET issued through the JSON object request helper with an empty body; the response is
        // parsed as a single object.
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, url,
                new JSONObject(), false, new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        listener.onHideProgress();
                        Debug.trace("getContactUsDetails", response.toString());
                        boolean isGSTMerchant = false;
                        // An empty response leaves isGSTMerchant false; otherwise Gson maps it to
                        // MerchantInfoBean and enablegst equal to 1 marks a GST merchant.
                        if (response != null && !response.toString().isEmpty()) {
                            Gson gson = new Gson();
                            MerchantInfoBean merchantInfoBean = gson.fromJson(response.toString(), MerchantInfoBean.class);
                            if (merchantInfoBean != null) {
                                isGSTMerchant = merchantInfoBean.getEnablegst() == 1;
                            } else {
                                isGSTMerchant = false;
                            }
                        }

                        // The raw merchant JSON is kept for GST merchants only; in every other
                        // case an empty string overwrites any earlier stored value.
                        if (isGSTMerchant) {
                            PrefHelper.getInstance().setString("gst_merchant_info", response.toString());
                        } else {
                            PrefHelper.getInstance().setString("gst_merchant_info", "");
                        }

                        // GSTEnabled is true only when both the app configuration and the merchant
                        // enable GST. Example: config on with enablegst 0 gives false; config off
                        // with enablegst 1 also gives false.
                        if (Config.getInstance().isGSTEnabled()) {
                            PrefHelper.getInstance().setBoolean("GSTEnabled", isGSTMerchant);
                        } else {
                            PrefHelper.getInstance().setBoolean("GSTEnabled", false);
                        }
                        listener.onSuccessOfMerchantSetting();
                    }

                    @Override
                    public void onFailure(String failureMessage, int failureStatusCode) {
                        listener.onHideProgress();
                        // On failure GSTEnabled is forced off and gst_merchant_info is left as it
                        // was; the listener gets no result callback, only the hide call.
                        PrefHelper.getInstance().setBoolean("GSTEnabled", false);
                    }
                });
    }
}
