/*
 * Implements DashboardInteractor by turning each dashboard request into a REST call through the
 * RestClient singleton and reporting back to a DashboardFinishListener. Most methods follow one
 * shape. They call onShowProgress when showLoader is set, build the URL with ApiList and send the
 * request. The callback then hides progress and either parses the JSON with the application's
 * shared Gson or passes the error and status code to a listener failure method. getOrderStatus
 * stores server order-status ids in static Constant fields, and the cart, variation and sample
 * requests send Constant.ORDER_STATUS_PENDING, so those requests carry whatever value Constant
 * holds when they are built. getUserDetails replaces the global UserModel instead of notifying the
 * listener, and getBrochureList shows its own CustomDialog instead of using the listener's
 * progress callbacks.
 */
package com.brisavan.base.dashboard;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.api.WebserviceConstant;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.AuthModel;
import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.bean.FilterProductBean;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.SubCategoryBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.DateFormatConversion;
import com.brisavan.base.component.Debug;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;
import com.brisavan.base.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * It is interactor of Dashboard module.
 * </p>
 */
public class DashboardInteractorImpl implements DashboardInteractor {

    /**
     * Fetches one page of products for the filter, with the page number and size encoded in the
     * URL by ApiList. The response array is parsed into ProductBean objects and handed to the
     * listener together with the untouched isPagination flag. Both callbacks pass 1 as the last
     * argument, while the other failure paths in this class pass 0, so the listener can tell a
     * product-list result from the others.
     */
    @Override
    public void getProductListing(Context context, boolean showLoader, boolean isPagination, FilterProductBean filterProductBean, int pageNumber, int pageSize, DashboardFinishListener listener) {
        if (showLoader) {
            listener.onShowProgress();
        }

        final String url = ApiList.getProductListing(filterProductBean, pageNumber, pageSize);
        Debug.trace("getProductListing: ", url);
        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();
                // The empty list is only a placeholder; it is replaced by whatever Gson returns
                // below.
                List<ProductBean> productBeanList = new ArrayList<>();
                Debug.trace("getProductListing11: ", data.toString());
                // The anonymous TypeToken subclass keeps the generic type ArrayList<ProductBean>
                // at runtime, so Gson builds ProductBean elements instead of generic maps, which
                // type erasure would otherwise force.
                Type productBeanListType = new TypeToken<ArrayList<ProductBean>>() {
                }.getType();
                productBeanList = MyApplication.getInstance().getGson()
                        .fromJson(data.toString(), productBeanListType);
                listener.onSuccessOfProductListing(productBeanList, isPagination, 1);
            }

            @Override
            public void onFailure(String error, int statusCode) {
                // Progress is hidden before the failure is reported, in the same order as on
                // success.
                listener.onHideProgress();
                listener.onFailure(error, statusCode, 1);
            }
        });
    }

    /**
     * Loads the full category list as a JSON array and passes the parsed CategoryBean list to
     * onSuccessOfCategoryListing. Failures use request code 0.
     */
    @Override
    public void getCategoryListing(final Context context, boolean showLoader, final DashboardFinishListener listener) {
        if (showLoader) {
            listener.onShowProgress();
        }

        final String url = ApiList.getCategoryListing();
        Debug.trace("getCategoryListing", url);

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();

                List<CategoryBean> categoryBeanList = new ArrayList<>();
                Type categoryBeanListType = new TypeToken<ArrayList<CategoryBean>>() {
                }.getType();
                categoryBeanList = MyApplication.getInstance().getGson()
                        .fromJson(data.toString(), categoryBeanListType);

                listener.onSuccessOfCategoryListing(categoryBeanList);

            }

            @Override
            public void onFailure(String error, int statusCode) {
                listener.onHideProgress();
                listener.onFailure(error, statusCode, 0);
            }
        });
    }

    /**
     * Loads the sub-categories of one category, whose id is encoded in the URL, and passes the
     * parsed SubCategoryBean list to onSuccessOfSubCategoryListing.
     */
    @Override
    public void getSubCategoryListing(Context context, UUID categoryId, boolean showLoader, final DashboardFinishListener listener) {
        if (showLoader) {
            listener.onShowProgress();
        }
        final String url = ApiList.getSubCategoryListing(categoryId);
        Debug.trace("getSubCategoryListing", url);

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();

                List<SubCategoryBean> subCategoryBeanList = new ArrayList<>();
                Type subCategoryBeanListType = new TypeToken<ArrayList<SubCategoryBean>>() {
                }.getType();
                subCategoryBeanList = MyApplication.getInstance().getGson()
                        .fromJson(data.toString(), subCategoryBeanListType);

                listener.onSuccessOfSubCategoryListing(subCategoryBeanList);

            }

            @Override
            public void onFailure(String error, int statusCode) {
                listener.onHideProgress();
                listener.onFailure(error, statusCode, 0);
            }
        });
    }

    /**
     * Sends the same request as getSubCategoryListing and parses it the same way. The only
     * difference is the success callback, onSuccessOfSubCategoryListingDeepLinking, so the
     * listener can tell which flow started the call.
     */
    @Override
    public void getSubCategoryListingDeepLinking(Context context, UUID categoryId, boolean showLoader, final DashboardFinishListener listener) {
        if (showLoader) {
            listener.onShowProgress();
        }
        final String url = ApiList.getSubCategoryListing(categoryId);
        Debug.trace("getSubCategoryListing", url);

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();

                List<SubCategoryBean> subCategoryBeanList = new ArrayList<>();
                Type subCategoryBeanListType = new TypeToken<ArrayList<SubCategoryBean>>() {
                }.getType();
                subCategoryBeanList = MyApplication.getInstance().getGson()
                        .fromJson(data.toString(), subCategoryBeanListType);

                listener.onSuccessOfSubCategoryListingDeepLinking(subCategoryBeanList);

            }

            @Override
            public void onFailure(String error, int statusCode) {
                listener.onHideProgress();
                listener.onFailure(error, statusCode, 0);
            }
        });
    }

    /**
     * Reads the notification and cart counts from the first element of the response array and
     * reports them as a pair. It also starts the order-status lookup after this request has been
     * queued.
     */
    @Override
    public void getNotificationCounter(final Context context, boolean showLoader, UUID userId, final DashboardFinishListener listener) {
        if (showLoader) {
            listener.onShowProgress();
        }

        final String url = ApiList.getNotificationCounter(userId);
        Debug.trace("getNotificationCounter", url);

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();
                Debug.trace("getNotificationCounter", data.toString());
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(data.toString());
                    // An empty array reports zero for both counts instead of calling onFailure.
                    if (jsonArray.length() != 0) {
                        int notificationCount = 0, cartCount = 0;
                        JSONObject object = jsonArray.getJSONObject(0);
                        // Both keys must be present. If either is missing, both counts are
                        // reported as 0, even when the other key holds a value.
                        if (object.has("notifications") && object.has("cart")) {
                            // With org.json, getString on a JSON null gives the text "null", so a
                            // null count stays at 0. For example,
                            // [{"notifications":3,"cart":null}] reports (3, 0).
                            if (!object.getString("notifications").equalsIgnoreCase("null")) {
                                notificationCount = object.getInt("notifications");
                            }
                            if (!object.getString("cart").equalsIgnoreCase("null")) {
                                cartCount = object.getInt("cart");
                            }
                            listener.onSuccessOfNotificationCounter(notificationCount, cartCount);
                        } else {
                            listener.onSuccessOfNotificationCounter(0, 0);
                        }
                    } else {
                        listener.onSuccessOfNotificationCounter(0, 0);
                    }
                } catch (Exception e) {
                    listener.onSuccessOfNotificationCounter(0, 0);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error, int statusCode) {
                listener.onHideProgress();
                listener.onFailure(error, statusCode, 0);
            }
        });
        // getOrderStatus runs no matter what showLoader is and does not wait for the counter
        // response. The two requests are independent, and neither one's result depends on the
        // other.
        getOrderStatus(context);
    }

    /**
     * Maps order-status names from the server to their numeric ids and stores them in static
     * Constant fields. Matching is exact and case-sensitive, and names outside the six handled
     * ones are ignored. If a name appears twice, the later entry's id wins. The failure callback
     * does nothing, so Constant keeps its previous values when the request fails.
     */
    public void getOrderStatus(final Context context){
        final String url = ApiList.getOrderStatuses();
        Debug.trace("getOrderStatuses", url);

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {

                Debug.trace("getNotificationCounter", data.toString());
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(data.toString());
                    if (jsonArray.length() != 0) {
                        for(int i = 0;i<jsonArray.length(); i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Entries without "status" are skipped. A matching entry without an
                            // integer "id" makes getInt throw, and the catch below then ends the
                            // loop, so statuses listed after it are not updated. For example,
                            // [{"id":7,"status":"PENDING"}] sets ORDER_STATUS_PENDING to 7.
                            if (object.has("status")) {
                                if(object.getString("status").equals("PENDING")){
                                    Constant.ORDER_STATUS_PENDING = object.getInt("id");
                                } else if(object.getString("status").equals("CONFIRMED")){
                                    Constant.ORDER_STATUS_COMFIRMED = object.getInt("id");
                                } else if(object.getString("status").equals("INPROGRESS")){
                                    Constant.ORDER_STATUS_INPROGRESS = object.getInt("id");
                                } else if(object.getString("status").equals("DELIVERED")){
                                    Constant.ORDER_STATUS_DELIVERED = object.getInt("id");
                                } else if(object.getString("status").equals("CANCELLED")){
                                    Constant.ORDER_STATUS_CANCELED = object.getInt("id");
                                } else if(object.getString("status").equals("REJECTED")){
                                    Constant.ORDER_STATUS_REJECTED = object.getInt("id");
                                }

                            }
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error, int statusCode) {
            }
        });
    }

    /**
     * Posts an order with a single detail line for the product. When Config reports inquiry mode,
     * the request goes to the product-inquiry endpoint, and size and totalamount are left out.
     * Outside inquiry mode, inshoppingcart is 2 when the product's inInquiry flag is TRUE and 1
     * otherwise. In inquiry mode it is 1.
     */
    @Override
    public void addToCart(Context context, UUID customerId, final double totalAmount, int quantity, final ProductBean productBean,
                          UUID cityId, String selectedSize, boolean showLoader, final DashboardFinishListener listener) {
        if (showLoader) {
            listener.onShowProgress();
        }

        // The endpoint is chosen once here, and the same Config check is repeated below to decide
        // which fields to include.
        String url = ApiList.setAddToCart();
        if (Config.getInstance().isInquiryMode()){
            url = ApiList.setProductInquiry();
        }
        final JSONObject data = new JSONObject();
        final JSONObject orderDetailJsons = new JSONObject();
        final JSONArray orderDetailJsonArray = new JSONArray();

        try {
            orderDetailJsons.put("quantity", quantity);
            orderDetailJsons.put("productId", productBean.getId());
            // Size is sent only outside inquiry mode and only when it is neither null nor empty.
            if (!Config.getInstance().isInquiryMode()) {
                if (selectedSize != null && !selectedSize.isEmpty()) {
                    orderDetailJsons.put("size", selectedSize);
                }
            }
            orderDetailJsonArray.put(orderDetailJsons);

            // This id comes from the static field that getOrderStatus fills, so it depends on that
            // lookup having completed earlier.
            data.put("orderstatus", Constant.ORDER_STATUS_PENDING);
            if (!Config.getInstance().isInquiryMode()) {
                data.put("totalamount", totalAmount);
            }
            if (Config.getInstance().isInquiryMode()) {
                data.put("inshoppingcart", 1);
            } else {
                // Boolean.TRUE.equals treats a null inInquiry as false instead of throwing on
                // unboxing.
                if (Boolean.TRUE.equals(productBean.getInInquiry())) {
                    data.put("inshoppingcart", 2);
                } else {
                    data.put("inshoppingcart", 1);
                }
            }
            // userId and cityId are left out of the body when null, not sent as JSON null.
            if (customerId != null) {
                data.put("userId", customerId);
            }
            if (cityId != null) {
                data.put("cityId", cityId);
            }
            data.put("orderdetails", orderDetailJsonArray);
            // The order date is the current device date, formatted as yyyy-MM-dd.
            data.put("date",  DateFormatConversion.dateToStringConversion(new Date(), "yyyy-MM-dd"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Debug.trace("addToCart", data.toString());
        // The response body is ignored. Success is reported with a fixed 0 as the first argument
        // and the product's inquiry flag as the second.
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, url, data, true, new DataObserver() {
            @Override
            public void onSuccess(Object string) {
                listener.onHideProgress();
                // If the listener's success handler throws, the exception is turned into
                // onFailureOfAddToCart with a localized message and status 0.
                try {
                    listener.onSuccessOfAddToCart(0, Boolean.TRUE.equals(productBean.getInInquiry()));
                } catch (Exception e) {
                    listener.onFailureOfAddToCart(StringUtils.getAppKeyValue(context, R.string.alert_ws_cart_counter_not_proper), 0);
                }
            }

            @Override
            public void onFailure(String error, int statusCode) {
                listener.onHideProgress();
                listener.onFailureOfAddToCart(error, statusCode);
            }
        });
    }

    /**
     * Sends the same order envelope as addToCart, but builds the detail lines according to the
     * product type. A simple product gets one line with the given quantity. A variation product
     * gets one line per key/value entry, or one plain line when there are no entries. Size is
     * never sent here. Unlike addToCart, this method never calls onShowProgress.
     */
    @Override
    public void addToCartVariation(Context context, UUID customerId,
                                   final double totalAmount, int quantity, final ProductBean productBean,
                                   UUID cityId, String selectedSize, boolean isSimple,
                                   ArrayList<ProductDetailKeyValueBean> keyValueBeans, boolean showLoader,
                                   final DashboardFinishListener listener) {
        String url = ApiList.setAddToCart();
        if (Config.getInstance().isInquiryMode()){
            url = ApiList.setProductInquiry();
        }

        final JSONObject data = new JSONObject();
        final JSONArray orderDetailJsonArray = new JSONArray();

        try {
            if (isSimple) { // simple product
                final JSONObject orderDetailJsons = new JSONObject();
                orderDetailJsons.put("quantity", quantity);
                orderDetailJsons.put("productId", productBean.getId());
                orderDetailJsonArray.put(orderDetailJsons);

            } else { // variation product
                // A null or empty list falls through to the single-line branch, which sends the
                // given quantity without a variation object.
                if (keyValueBeans != null && keyValueBeans.size() > 0) {
                    // multiple variations: key holds the quantity, value the variation JSON
                    for (int i = 0; i < keyValueBeans.size(); i++) {
                        final JSONObject orderDetailJsons = new JSONObject();
                        // Each key must be a decimal integer string. parseInt throws
                        // NumberFormatException, which the JSONException catch below does not
                        // handle, so it reaches the caller.
                        orderDetailJsons.put("quantity", Integer.parseInt(keyValueBeans.get(i).getKey()));
                        orderDetailJsons.put("productId", productBean.getId());
                        // The value's string form is parsed again so it is nested as a JSON
                        // object, not sent as a quoted string. For example, key "2" with value
                        // {"color":"red"} becomes
                        // {"quantity":2,"productId":…,"variation":{"color":"red"}}.
                        JSONObject jsonVariation = new JSONObject(keyValueBeans.get(i).getValue().toString());
                        orderDetailJsons.put("variation", jsonVariation);
                        orderDetailJsonArray.put(orderDetailJsons);
                    }
                } else {
                    // single variations
                    final JSONObject orderDetailJsons = new JSONObject();
                    orderDetailJsons.put("quantity", quantity);
                    orderDetailJsons.put("productId", productBean.getId());
                    orderDetailJsonArray.put(orderDetailJsons);
                }
            }
            data.put("orderstatus", Constant.ORDER_STATUS_PENDING);
            if (!Config.getInstance().isInquiryMode()) {
                data.put("totalamount", totalAmount);
            }
            if (Config.getInstance().isInquiryMode()) {
                data.put("inshoppingcart", 1);
            } else {
                if (Boolean.TRUE.equals(productBean.getInInquiry())) {
                    data.put("inshoppingcart", 2);
                } else {
                    data.put("inshoppingcart", 1);
                }
            }
            if (customerId != null) {
                data.put("userId", customerId);
            }
            if (cityId != null) {
                data.put("cityId", cityId);
            }
            data.put("orderdetails", orderDetailJsonArray);
            data.put("date", DateFormatConversion.dateToStringConversion(new Date(), "yyyy-MM-dd"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Debug.trace("addToCart", data.toString());
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, url, data, true, new DataObserver() {
            @Override
            public void onSuccess(Object string) {
                listener.onHideProgress();
                try {
                    listener.onSuccessOfAddToCart(0, Boolean.TRUE.equals(productBean.getInInquiry()));
                } catch (Exception e) {
                    listener.onFailureOfAddToCart(StringUtils.getAppKeyValue(context, R.string.alert_ws_cart_counter_not_proper), 0);
                }
            }

            @Override
            public void onFailure(String error, int statusCode) {
                listener.onHideProgress();
                listener.onFailureOfAddToCart(error, statusCode);
            }
        });
    }

    /**
     * Posts a sample request to the product-inquiry endpoint, regardless of inquiry mode, with
     * inshoppingcart set to 4. The detail line carries only productId and an optional non-empty
     * size, so the quantity parameter is not sent.
     */
    @Override
    public void sampleRequest(Context context, UUID customerId, final double totalAmount, int quantity, final ProductBean productBean,
                              UUID cityId, String selectedSize, boolean showLoader, final DashboardFinishListener listener) {
        if (showLoader) {
            listener.onShowProgress();
        }

        String url = ApiList.setProductInquiry();
        final JSONObject data = new JSONObject();
        final JSONObject orderDetailJsons = new JSONObject();
        final JSONArray orderDetailJsonArray = new JSONArray();

        try {
            orderDetailJsons.put("productId", productBean.getId());
            if (selectedSize != null && !selectedSize.isEmpty()){
                orderDetailJsons.put("size", selectedSize);
            }
            orderDetailJsonArray.put(orderDetailJsons);

            data.put("orderstatus", Constant.ORDER_STATUS_PENDING);
            data.put("totalamount", totalAmount);
            data.put("inshoppingcart", 4);
            // Unlike addToCart there is no null check here. org.json's put with a null value
            // removes the key, so a null userId or cityId is simply left out of the body.
            data.put("userId", customerId);
            data.put("cityId", cityId);
            data.put("orderdetails", orderDetailJsonArray);
            data.put("date",  DateFormatConversion.dateToStringConversion(new Date(), "yyyy-MM-dd"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Debug.trace("sampleRequest", data.toString());
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, url, data, true, new DataObserver() {
            @Override
            public void onSuccess(Object string) {
                listener.onHideProgress();
                // An exception thrown by the listener's success handler is caught and dropped
                // without any further callback.
                try {
                    listener.onSuccessOfSampleRequest(0, Boolean.TRUE.equals(productBean.getInInquiry()));
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String error, int statusCode) {
                listener.onHideProgress();
                listener.onFailureOfSampleRequest(error, statusCode);
            }
        });
    }

    /**
     * Uploads the files at the given paths as a multipart POST. The response is expected to hold
     * image names under result.files.requestproduct and an optional productList array. The
     * collected names go to onSuccessOfUploadProduct, and the presenter documents them as the
     * input for setRequestProduct.
     */
    @Override
    public void uploadProductImage(Context context, List<String> filePaths, boolean showLoader, final DashboardFinishListener listener) {
        if (showLoader) {
            listener.onShowProgress();
        }

        final String url = ApiList.uploadReqeustProductImage();
        final List<String> imageNameList = new ArrayList<>();

        RestClient.getInstance().getVolleyMultiPartRequest(context, Request.Method.POST, true, url, filePaths, new DataObserver() {
            @Override
            public void onSuccess(Object result) {
                List<ProductBean> productList = new ArrayList<>();
                try {
                    JSONObject jsonResponse = new JSONObject(result.toString());
                    // Without a "result" key, no image names are collected, but processing
                    // continues.
                    if (jsonResponse.has("result")) {                       //Response object key
                        JSONObject jsonRes = jsonResponse.getJSONObject("result");
                        JSONObject jsonFiles = jsonRes.getJSONObject("files");
                        JSONArray jsonArrayRequestImages = jsonFiles.getJSONArray("requestproduct");
                        for (int i = 0; i < jsonArrayRequestImages.length(); i++) {
                            JSONObject jsonObjectImage = jsonArrayRequestImages.getJSONObject(i);
                            String imageName = jsonObjectImage.getString("name");
                            imageNameList.add(imageName);
                        }
                    }
                    Log.d("uploadProductImageTest", ""+imageNameList.size());
                    // getJSONArray throws when "productList" is missing. The catch then skips
                    // parsing, and the names already gathered are still reported as a success with
                    // an empty product list.
                    JSONArray jsonProductListArray = jsonResponse.getJSONArray("productList");
                    if (jsonProductListArray != null) {
                        if (jsonProductListArray.length() > 0) {
                            Type productListType = new TypeToken<ArrayList<ProductBean>>() {
                            }.getType();
                            productList = MyApplication.getInstance().getGson()
                                    .fromJson(jsonProductListArray.toString(), productListType);
                        }
                    }
                } catch (JSONException e) {
                    listener.onHideProgress();
                    e.printStackTrace();
                }
                Log.d("uploadProductImage", result.toString());
                listener.onHideProgress();
                listener.onSuccessOfUploadProduct(imageNameList,productList);

            }

            @Override
            public void onFailure(String error, int errorCode) {
                listener.onFailure(error, errorCode, 0);
                listener.onHideProgress();
            }
        });
    }

    /**
     * Posts a product request whose body WebserviceConstant builds from the customer, query text,
     * category and the image names returned earlier by uploadProductImage. Success needs an "id"
     * in the response that parses as a UUID. A missing id, a malformed UUID or a non-object body
     * all end in onFailure with a generic message and codes 0, 0.
     */
    @Override
    public void setRequestProduct(final Context context, UUID customerId, String queryText, UUID categoryId, List<String> imageNames, boolean showLoader, final DashboardFinishListener listener) {
        if (showLoader) {
            listener.onShowProgress();
        }
        final String url = ApiList.setRequestProduct();
        JSONObject data = WebserviceConstant.setRequestProduct(customerId, queryText, categoryId, imageNames);

        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, url, data, true, new DataObserver() {
            @Override
            public void onSuccess(Object result) {
                listener.onHideProgress();
                try {
                    JSONObject object = new JSONObject(result.toString());
                    if (object.has("id")) {
                        listener.onSuccessOfRequestProduct(UUID.fromString(object.getString("id")));
                    } else {
                        listener.onFailure(StringUtils.getAppKeyValue(context,R.string.msg_something_went_wrong),0,0);
                    }

                } catch (Exception e) {
                    e.getMessage();
                    listener.onFailure(StringUtils.getAppKeyValue(context,R.string.msg_something_went_wrong),0,0);
                }
            }

            @Override
            public void onFailure(String error, int errorCode) {
                listener.onHideProgress();
                listener.onFailure(error, errorCode, 0);
            }
        });
    }

    /**
     * Posts the sub-category id in the body and parses the reply as a single CategoryBean. The
     * requested subCategoryId is passed back with the result, so the listener can relate the reply
     * to its request.
     */
    @Override
    public void getSingleCategory(Context context, UUID subCategoryId,
                                  boolean showLoader, final DashboardFinishListener listener) {
        if (showLoader) {
            listener.onShowProgress();
        }
        final String url = ApiList.getSingleCategory();
        Debug.trace("getSingleCategory", url);
        JSONObject data = WebserviceConstant.setSingleCategory(subCategoryId);

        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, url, data, true, new DataObserver() {
            @Override
            public void onSuccess(Object result) {
                listener.onHideProgress();
                Type type = new TypeToken<CategoryBean>() {
                }.getType();
                CategoryBean categoryBean = MyApplication.getInstance().getGson()
                        .fromJson(result.toString(), type);

                listener.onSuccessOfSingleCategory(categoryBean, subCategoryId);
            }

            @Override
            public void onFailure(String error, int errorCode) {
                listener.onHideProgress();
                listener.onFailureOfSingleCategory(error, errorCode);

            }
        });
    }

    /**
     * Loads a single product through postJSONObjectRequest, but with the GET method and an empty
     * body, because the product id is carried in the URL.
     */
    @Override
    public void getSingleProduct(Context context, UUID productId,
                                 boolean showLoader, final DashboardFinishListener listener) {
        if (showLoader) {
            listener.onShowProgress();
        }
        final String url = ApiList.getSingleProduct(productId);
        Debug.trace("getSingleProduct", url);
        JSONObject data = new JSONObject();
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, url, data, true, new DataObserver() {
            @Override
            public void onSuccess(Object result) {
                listener.onHideProgress();
                Type type = new TypeToken<ProductBean>() {
                }.getType();
                ProductBean productBean = MyApplication.getInstance().getGson()
                        .fromJson(result.toString(), type);

                listener.onSuccessOfSingleProduct(productBean);
            }

            @Override
            public void onFailure(String error, int errorCode) {
                listener.onHideProgress();
                listener.onFailureOfSingleProduct(error, errorCode);

            }
        });
    }

    /**
     * Refreshes the stored user from the server and has no success callback to the listener; it
     * only replaces the global UserModel. The current API token is read before parsing, because
     * the freshly parsed model would otherwise lose it.
     */
    @Override
    public void getUserDetails(Context context, UUID userId, boolean showLoader, final DashboardFinishListener listener) {
        if (showLoader) {
            listener.onShowProgress();
        }
        final String url = ApiList.getUserById(userId);
        JSONObject data = new JSONObject();
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, url, data, true, new DataObserver() {
            @Override
            public void onSuccess(Object result) {
                listener.onHideProgress();
                // keep the current api token, the user response doesn't carry it
                String token = "";
                // With no current user, the token keeps its empty initial value.
                if (UserModel.getInstance() != null) {
                    token = UserModel.getInstance().getUserApiToken();
                }

                Type type = new TypeToken<UserModel>() {
                }.getType();
                UserModel userModel = MyApplication.getInstance().getGson()
                        .fromJson(result.toString(), type);
                // For example, if the stored token is T, the new model is installed with T
                // whatever the response contained.
                userModel.setUserApiToken(token);

                // AuthModel is rebuilt from the existing user's id and token before the new model
                // replaces it. This step is skipped when there is no current user id.
                if (UserModel.getInstance() != null && UserModel.getInstance().getUserId() != null) {
                    AuthModel authModel = new AuthModel();
                    authModel.setUserId(UserModel.getInstance().getUserId());
                    authModel.setUserApiToken(UserModel.getInstance().getUserApiToken());
                    AuthModel.setAuthModel(authModel);
                }
                UserModel.setUserModel(userModel);
            }

            @Override
            public void onFailure(String error, int errorCode) {
                // On failure only the progress indicator is hidden, and the existing UserModel
                // stays in place.
                listener.onHideProgress();
            }
        });
    }

    /**
     * [getBrochureList]
     * It calls the webservice of getBrochureList and passes the list to the listener.
     *
     * @param context
     */
    @Override
    public void getBrochureList(final Context context, boolean showLoader, final DashboardFinishListener listener) {
        // Shows the shared CustomDialog directly instead of calling onShowProgress.
        if (showLoader) {
            CustomDialog.showLoadDialog(context);
        }

        // The endpoint path is a fixed relative string instead of coming from ApiList.
        final String url = "settings/getBrochureDetails";
        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                // The dialog is hidden even when showLoader was false and nothing was shown.
                CustomDialog.hideLoadDialog();
                try {
                    // Parsing into a JSONArray first means a reply that is not an array throws,
                    // and the listener receives onFailureOfBrochureList with the network alert
                    // text and code 100.
                    JSONArray jsonArray = new JSONArray(data.toString());
                    List<ProductDetailKeyValueBean> brochureList = MyApplication.getInstance().getGson()
                            .fromJson(String.valueOf(jsonArray), new TypeToken<List<ProductDetailKeyValueBean>>() {
                            }.getType());
                    listener.onSuccessOfBrochureList(brochureList);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailureOfBrochureList(context.getString(R.string.alert_ws_network), 100);

                }
            }

            @Override
            public void onFailure(String error, int statusCode) {
                CustomDialog.hideLoadDialog();
                listener.onFailureOfBrochureList(error, statusCode);
            }
        });

    }

}
