/*
 * Talks to the backend for the payment screen: it fetches gateway settings and records a completed
 * payment on an order, both through the shared RestClient. Each call shows progress only when
 * asked, hides it on both success and failure, and then reports to the PaymentFinishListener. The
 * settings reply is reduced to a list of PaymentSettingBean items, and a "paymentEnabled"
 * preference is saved that is true when at least one gateway has status 1.
 */
package com.brisavan.base.payment;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.payment.model.PaymentSettingBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentInteractorImpl implements PaymentInteractor {

    @Override
    public void getPaymentSettings(final Context context, boolean isShowProgress, final PaymentFinishListener listener) {
        if (isShowProgress)
            listener.onShowProgress();
        // The query limits the settings lookup to Payment_Details records under one fixed master
        // detail id.
        String url = ApiList.getSettings() + "?filter[where][registerallow]=Payment_Details&filter[where][masterdetailId]=7a7057bb-f06c-4f55-80f8-6b27e842627c";
        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), false,
                new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {

                        // Progress is hidden before parsing, so a parse error cannot leave the
                        // spinner showing.
                        listener.onHideProgress();
                        ArrayList<PaymentSettingBean> paymentSettingBeanArrayList = new ArrayList<>();

                        try {
                            JSONArray jsonResponse = new JSONArray(response.toString());
                            boolean isPaymentEnable = false;
                            // Only the first element of the reply is read. An empty array, or a
                            // first element without "text", yields an empty list and a false flag.
                            if (jsonResponse.length() != 0 && jsonResponse.getJSONObject(0).has("text")) {
                                // getJSONArray throws JSONException when "text" is not an array,
                                // which sends control to the catch below.
                                JSONArray jsonArray = jsonResponse.getJSONObject(0).getJSONArray("text");
                                if (jsonArray != null) {
                                    Type listType = new TypeToken<List<PaymentSettingBean>>() {
                                    }.getType();
                                    // The TypeToken keeps the generic element type, so Gson builds
                                    // PaymentSettingBean objects instead of maps.
                                    ArrayList<PaymentSettingBean> paymentSettingBeans = new Gson().fromJson(jsonArray.toString(), listType);
                                    if (paymentSettingBeans != null && paymentSettingBeans.size() > 0) {
                                        for (PaymentSettingBean paymentSettingBean : paymentSettingBeans) {
                                            // Every bean, including a null one, is added to the
                                            // list; status affects only the flag. For example,
                                            // statuses 0 and 1 give a two-item list and a true
                                            // flag.
                                            if (paymentSettingBean != null && paymentSettingBean.getStatus() == 1) {
                                                Log.e("PaymentSetting", " : " + paymentSettingBean.getName());
                                                isPaymentEnable = true;
                                            }
                                            paymentSettingBeanArrayList.add(paymentSettingBean);
                                        }
                                    }
                                }
                            }
                            // Skipped when parsing throws, so the stored flag then keeps its
                            // earlier value.
                            PrefHelper.getInstance().setBoolean("paymentEnabled", isPaymentEnable);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a JSONException and passes whatever was collected before
                        // the error, possibly nothing.
                        listener.onSuccessSettings(paymentSettingBeanArrayList);

                    }

                    @Override
                    public void onFailure(String message, int rsCode) {
                        listener.onHideProgress();
                        listener.onFailureSettings(message, rsCode);
                    }
                });
    }

    @Override
    public void storeTransactionDetails(final Context context, boolean isShowProgress, String orderId, JSONObject paramObject,
                                        final PaymentFinishListener listener) {
        if (isShowProgress)
            listener.onShowProgress();
        // The order id becomes the last path segment, and the PATCH updates that one order with
        // the transaction fields.
        String url = "https://shopapi.example/api/orders/" + orderId;
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.PATCH, url, paramObject, true,
                new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        listener.onHideProgress();
                        listener.onSuccessStoreTransactionDetails(response.toString());
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        listener.onHideProgress();
                        listener.onFailureStoreTransactionDetails(message, code);
                    }
                });
    }
}
