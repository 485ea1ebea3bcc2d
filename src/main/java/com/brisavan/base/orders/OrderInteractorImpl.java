/*
 * Turns each order-screen request into one REST call through the RestClient singleton and parses
 * the reply before handing it to the OrderFinishListener. Every method runs in the same order:
 * show progress only if asked, build the URL with ApiList, send the request, and in either
 * callback call onHideProgress before the result callback, so the hide arrives even when no show
 * was requested. Listings and statuses are requested as JSON arrays and mapped with the Gson
 * instance from MyApplication, while order details and cancel use the JSON object request. The
 * class has no fields, so calls share nothing except those singletons.
 */
package com.brisavan.base.orders;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.api.WebserviceConstant;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.OrderModel;
import com.brisavan.base.bean.OrderStatusModel;
import com.brisavan.base.component.Debug;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each call sends one request through RestClient and reports back through the
 * OrderFinishListener from that request's callbacks. The listings are JSON arrays of orders.
 */
public class OrderInteractorImpl implements OrderInteractor {

    @Override
    public void getOrderListing(Context context, UUID userId, int inShoppingCart, int skip, int limit, boolean showProgress, final OrderFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        // skip and limit go into the URL as given; for example skip 20 with limit 10 asks for at
        // most ten orders after the first twenty.
        String url = ApiList.getOrderListing(userId, inShoppingCart, skip, limit);
        Debug.trace("getOrderListing", url);

        // The empty JSONArray is the body argument of this GET; true sends the auth header, which
        // only getCityListing turns off.
        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                // Progress is hidden before the list is parsed and delivered, so the view sees the
                // hide first.
                listener.onHideProgress();
                listener.onSuccessOfGetOrderListing(getOrderList(data));
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailureOfGetOrderListing(message, code);
            }
        });
    }

    @Override
    public void getFilterOrderListing(Context context, UUID userId, int inShoppingCart, JSONObject filter, int skip, int limit, boolean showProgress, final OrderFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        // The filter object is handed to ApiList to build the query URL; nothing is sent in the
        // body.
        String url = ApiList.getFilterOrder(userId, inShoppingCart, filter, skip, limit);
        Debug.trace("getFilterOrderListing", url);

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();
                // Filtered results use their own callback, so the view can tell them apart from a
                // plain listing.
                listener.onSuccessOfFilteredOrderListing(getOrderList(data));
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailureOfFilteredOrderListing(message, code);
            }
        });
    }

    @Override
    public void getOrderListingSalesman(Context context, int inShoppingCart, int skip, int limit, boolean showProgress, final OrderFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        // The URL names no user; the salesman is known from the auth header.
        String url = ApiList.getOrderListingSalesman(inShoppingCart, skip, limit);
        Debug.trace("getOrderListingSalesman", url);

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();
                // Salesman results also get their own callback pair, separate from the customer
                // listings above.
                listener.onSuccessOfGetOrderListingSalesman(getOrderList(data));
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailureOfGetOrderListingSalesman(message, code);
            }
        });
    }

    @Override
    public void getFilterOrderListingSalesman(Context context, int inShoppingCart, JSONObject filter, int skip, int limit, boolean showProgress, final OrderFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        // Like the plain salesman URL, this one carries no user id.
        String url = ApiList.getOrderListingSalesmanFilter(inShoppingCart, filter, skip, limit);
        Debug.trace("getFilterOrderListingSalesman", url);

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();
                listener.onSuccessOfGetFilterOrderListingSalesman(getOrderList(data));
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailureOfGetFilterOrderListingSalesman(message, code);
            }
        });
    }

    @Override
    public void getOrderStatuses(Context context, boolean showProgress, final OrderFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        String url = ApiList.getOrderStatuses();
        Debug.trace("getOrderStatuses", url);

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();
                // The anonymous TypeToken subclass keeps the element type at runtime so Gson
                // builds OrderStatusModel objects, not generic maps.
                Type orderStatusListType = new TypeToken<ArrayList<OrderStatusModel>>() {
                }.getType();
                List<OrderStatusModel> orderStatusModelList = MyApplication.getInstance().getGson()
                        .fromJson(data.toString(), orderStatusListType);
                listener.onSuccessOfGetOrderStatuses(orderStatusModelList);
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailureOfGetOrderStatuses(message, code);
            }
        });
    }

    @Override
    public void getCityListing(Context context, boolean showProgress, final OrderFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        // Same request as the sign-up city list, sent without the auth header.
        String url = ApiList.getCityListing();

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), false, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                // Hidden before parsing, so a failed parse still closes the progress before the
                // failure callback.
                listener.onHideProgress();
                try {
                    // Reading the reply text as a JSONArray is what can throw JSONException here;
                    // Gson then maps the re-serialised array.
                    JSONArray cityArray = new JSONArray(data.toString());
                    List<CityBean> cityBeanList = MyApplication.getInstance().getGson().fromJson(cityArray.toString(), new TypeToken<ArrayList<CityBean>>() {
                    }.getType());
                    listener.onSuccessOfCityListing(cityBeanList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unreadable reply is reported with its exception message and code 2.
                    listener.onFailureOfCityListing(e.getMessage(), 2);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // Server failures skip parsing and pass the server's message and code through.
                listener.onHideProgress();
                listener.onFailureOfCityListing(message, code);
            }
        });
    }

    @Override
    public void getOrderDetails(Context context, UUID orderId, boolean showProgress, final OrderFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        // orderId is placed in the URL; the empty JSONObject is the body argument of this GET.
        String url = ApiList.getOrderDetails(orderId);
        Debug.trace("getOrderDetails", url);

        // The order comes back as one JSON object.
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, url, new JSONObject(), true, new DataObserver() {
            @Override
            public void onSuccess(Object object) {
                listener.onHideProgress();
                try {
                    // Round-trips the reply through JSONObject so a reply that is not object text
                    // fails with JSONException before Gson runs.
                    JSONObject jsonObject = new JSONObject(object.toString());
                    OrderModel orderModel = MyApplication.getInstance().getGson().fromJson(jsonObject.toString(),
                            new TypeToken<OrderModel>() {
                            }.getType());
                    listener.onSuccessOfOrderDetails(orderModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparsable reply is reported with code 1, unlike the 2 used for the city
                    // list.
                    listener.onFailureOfOrderDetails(e.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailureOfOrderDetails(message, code);
            }
        });
    }

    /**
     * Asks the server to move the order to the cancelled status. The status id is the one the
     * server reported for CANCELLED, or the default when the statuses were never loaded.
     */
    @Override
    public void setCancelOrder(Context context, UUID orderId, boolean showProgress, final OrderFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        String url = ApiList.setCancelOrder();
        // The order id and the cancelled status id travel in the POST body, not in the URL.
        JSONObject data = WebserviceConstant.setCancelOrder(orderId, Constant.ORDER_STATUS_CANCELED);

        // cancelOrder is an action on the order named in the body.
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, url, data, true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                listener.onHideProgress();
                // The response body is ignored; the view learns only that the call succeeded.
                listener.onSuccessOfCancelOrder();
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                // The server's code goes through as given, with no local mapping.
                listener.onFailureOfCancelOrder(message, code);
            }
        });
    }

    /**
     * Parses a listing response. Gson turns an empty array into an empty list.
     */
    private List<OrderModel> getOrderList(Object data) {
        // Shared by all four listing callbacks, so their replies must have the same order array
        // shape.
        Type orderListType = new TypeToken<ArrayList<OrderModel>>() {
        }.getType();
        // data is turned back into JSON text for Gson, which maps each element to an OrderModel.
        return MyApplication.getInstance().getGson().fromJson(data.toString(), orderListType);
    }
}
