/*
 * Fetches address lookup data, the user profile, the order placement and the cart count from the
 * REST backend for the address screens, and reports the results to an AddressFinishListener. Each
 * public method calls onShowProgress only if asked, sends one request through the RestClient
 * singleton, and in its DataObserver calls onHideProgress before any listener result. Responses
 * are parsed with the application's shared Gson instance. Fetching the user and saving addresses
 * both replace the global UserModel singleton, which SelectAddressActivity later reads. Country,
 * state and city lookups are separate calls, each keyed by the id from the level above.
 */
package com.brisavan.base.cart.address;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.CitiesBean;
import com.brisavan.base.bean.CountryBean;
import com.brisavan.base.bean.MerchantInfoBean;
import com.brisavan.base.bean.StateBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.Validation;
import com.brisavan.base.configurations.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressInteractorImpl implements AddressInteractor {

    @Override
    public void getCountryListing(
            final Context context,
            boolean showProgress,
            final AddressFinishListener listener) {

        // Progress is shown only on request, but every response path below hides it, so the
        // listener must accept a hide without a matching show.
        if (showProgress) {
            listener.onShowProgress();
        }

        // The request is a GET. The empty JSONObject is passed only because
        // postJSONObjectRequest's signature requires a body.
        RestClient.getInstance().postJSONObjectRequest(context,
                Request.Method.GET,
                "states?getCountries=getCountries",
                new JSONObject(),
                true, new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        listener.onHideProgress();

                        try {
                            // The response arrives as an Object, so it is parsed again from its
                            // string form. The country list is read from the top-level "data" key,
                            // and a missing or non-array "data" throws JSONException.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray mJsonArray = jsonObject.getJSONArray("data");

                            // The anonymous TypeToken subclass keeps the generic
                            // ArrayList<CountryBean> type at runtime, so Gson builds CountryBean
                            // elements rather than generic maps.
                            List<CountryBean> countryBeans = MyApplication.getInstance().getGson().fromJson(mJsonArray.toString(), new TypeToken<ArrayList<CountryBean>>() {
                            }.getType());

                            listener.onSuccessOfCountryListing(countryBeans);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures reach the listener with error code 2.
                            listener.onFailureOfCountryListing(e.getMessage(), 2);
                        }
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        // A network failure only hides progress; no failure callback reaches the
                        // listener.
                        listener.onHideProgress();

                    }
                });
    }

    @Override
    public void getStateListing(
            final Context context,
            String countryId,
            final boolean isForShipping,
            boolean showProgress,
            final AddressFinishListener listener) {

        if (showProgress) {
            listener.onShowProgress();
        }

        // The country id is appended to a where-filter on parentId, so the states returned are the
        // records whose parent is that country. For example, countryId 101 gives
        // states?filter[where][parentId]=101.
        String url = "states?filter[where][parentId]=" + countryId;


        RestClient.getInstance().postJSONObjectRequest(context,
                Request.Method.GET,
                url,
                new JSONObject(),
                true, new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        listener.onHideProgress();

                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray mJsonArray = jsonObject.getJSONArray("data");

                            List<StateBean> stateBeans = MyApplication.getInstance().getGson().fromJson(mJsonArray.toString(),
                                    new TypeToken<ArrayList<StateBean>>() {
                                    }.getType());

                            // isForShipping is passed back unchanged so the listener can tell
                            // which of its two callers asked for the list.
                            listener.onSuccessOfStateListing(stateBeans, isForShipping);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse errors here are reported through onFailureOfCountryListing
                            // with code 2.
                            listener.onFailureOfCountryListing(e.getMessage(), 2);
                        }
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        listener.onHideProgress();

                    }
                });
    }

    @Override
    public void getCityListing(
            final Context context,
            String stateId,
            final boolean isForShipping,
            boolean showProgress,
            final AddressFinishListener listener) {

        if (showProgress) {
            listener.onShowProgress();
        }

        // Cities are filtered by stateId, the same pattern as the state lookup one level down.
        String url = "cities?filter[where][stateId]=" + stateId;


        RestClient.getInstance().postJSONObjectRequest(context,
                Request.Method.GET,
                url,
                new JSONObject(),
                true, new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        listener.onHideProgress();

                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray mJsonArray = jsonObject.getJSONArray("data");

                            List<CitiesBean> citiesBeans = MyApplication.getInstance().getGson().fromJson(mJsonArray.toString(),
                                    new TypeToken<ArrayList<CitiesBean>>() {
                                    }.getType());

                            listener.onSuccessOfCityListing(citiesBeans, isForShipping);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailureOfCityListing(e.getMessage(), 2);
                        }
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        listener.onHideProgress();

                    }
                });
    }

    @Override
    public void getUserDetails(
            final Context context,
            UUID userId,
            boolean showProgress,
            final AddressFinishListener listener) {

        if (showProgress) {
            listener.onShowProgress();
        }

        String url = ApiList.getUserById(userId);


        RestClient.getInstance().postJSONObjectRequest(context,
                Request.Method.GET,
                url,
                new JSONObject(),
                true, new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        listener.onHideProgress();

                        // The token is read from the current model before that model is replaced,
                        // so the session's API token survives whatever the response contains.
                        String token = "";

                        if (UserModel.getInstance() != null) {
                            token = UserModel.getInstance().getUserApiToken();
                        } else {
                            token = "";
                        }

                        // The whole response body is deserialized as a UserModel. Unlike the
                        // listing calls, there is no "data" wrapper and no exception handling.
                        UserModel userModel = MyApplication.getInstance().getGson().fromJson(response.toString(),
                                new TypeToken<UserModel>() {
                                }.getType());

                        userModel.setUserApiToken(token);

                        // Replacing the singleton is what makes the refreshed addresses visible;
                        // SelectAddressActivity reads them from UserModel in
                        // onSuccessOfGetUserDetails.
                        UserModel.setUserModel(userModel);
                        listener.onSuccessOfGetUserDetails();

                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        listener.onHideProgress();
                        // Unlike the lookup calls, a network failure here is passed on with the
                        // server message and code.
                        listener.onFailureOfGetUserDetails(message, errorCode);

                    }
                });
    }

    @Override
    public void addAddress(
            final Context context,
            UUID userId,
            final String companyName,
            final String email,
            final JSONObject shippingObject,
            final JSONObject billingObject,
            boolean showProgress,
            final AddressFinishListener listener) {

        if (showProgress) {
            listener.onShowProgress();
        }

        // Addresses are saved by sending a PATCH to the user record itself, the same URL that
        // getUserDetails reads.
        String setProfileUrl = ApiList.getUserById(userId);

        JSONObject jsonObject = new JSONObject();

        // Only the parts that were supplied are sent. updateShippingPrice is true for a shipping
        // update, but when both objects are given the billing branch runs last and JSONObject.put
        // overwrites the value with false. A JSONException here is only logged, and the partly
        // built body is still sent.
        try {
            jsonObject.put("companyname", companyName);
            if (shippingObject != null) {
                jsonObject.put("shippingaddress", shippingObject);
                jsonObject.put("updateShippingPrice", true);
            }

            if (billingObject != null) {
                jsonObject.put("billingaddress", billingObject);
                jsonObject.put("updateShippingPrice", false);
            }
            if (email != null) {
                jsonObject.put("email", email);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RestClient.getInstance().postJSONObjectRequest(context,
                Request.Method.PATCH,
                setProfileUrl,
                jsonObject,
                true, new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        listener.onHideProgress();

                        // The response is parsed only to take the server's stored address strings.
                        // The cached model is kept and updated field by field, matching the parts
                        // that were sent.
                        UserModel userModel = MyApplication.getInstance().getGson().fromJson(response.toString(),
                                new TypeToken<UserModel>() {
                                }.getType());

                        UserModel model = UserModel.getInstance();

                        model.setCountryname(companyName);

                        if (shippingObject != null) {
                            model.setShippingaddress(userModel.getShippingaddress());
                        }

                        if (billingObject != null) {
                            model.setBillingaddress(userModel.getBillingaddress());
                        }

                        // The email comes from the argument, not from the response.
                        if (email != null) {
                            model.setEmail(email);
                        }

                        UserModel.setUserModel(model);

                        // The raw response text is passed on so the caller can read anything else
                        // it needs from it.
                        listener.onSuccessOfAddAddress(response.toString());

                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        listener.onHideProgress();
                        listener.onFailureOfAddAddress(message, errorCode);

                    }
                });
    }

    /**
     * Builds the place-order PATCH body from the cart totals and the chosen addresses, computes
     * GST locally when it is enabled, then sends the body and forwards the raw result.
     */
    @Override
    public void proceedToCheckout(
            final Context context,
            UUID userId,
            UUID orderId,
            int inShoppingCart,
            double grandTotal,
            double totalBasePrice,
            String originalPrice,
            Double shippingPrice,
            String gstNo1,
            String gstNo2,
            String Description,
            JSONObject shippingJson,
            JSONObject billingJson,
            boolean showProgress,
            final AddressFinishListener listener) {

        if (showProgress) {
            listener.onShowProgress();
        }

        String url = ApiList.setPlaceOrder();

        JSONObject jsonObject = new JSONObject();

        try {
            boolean isInquiryMode = Config.getInstance().isInquiryMode();

            // Inquiry mode sends only the identifiers, the cart flag and both addresses, with no
            // pricing, tax or description.
            if (isInquiryMode) {
                jsonObject.put("orderId", orderId);
                jsonObject.put("userId", userId);
                jsonObject.put("inshoppingcart", inShoppingCart);
                jsonObject.put("shippingaddress", shippingJson);
                jsonObject.put("billingaddress", billingJson);

            } else {
                jsonObject.put("orderId", orderId);
                jsonObject.put("userId", userId);
                jsonObject.put("inshoppingcart", inShoppingCart);
                jsonObject.put("description", Description);
                jsonObject.put("gstin", gstNo2);
                jsonObject.put("shippingaddress", shippingJson);
                jsonObject.put("billingaddress", billingJson);
                jsonObject.put("baseprice", totalBasePrice);
                // The shipping price is sent as a string through concatenation, while baseprice is
                // sent as a number.
                jsonObject.put("shippingprice", "" + shippingPrice);

                // When GST is off, or no merchant tax info has been stored, totalamount falls back
                // to the grandTotal passed in. Otherwise it is recomputed from totalBasePrice, the
                // stored rates and the shipping price.
                boolean isGSTEnabled = PrefHelper.getInstance().getBoolean("GSTEnabled", false);
                if (isGSTEnabled) {
                    String merchantInfoString = PrefHelper.getInstance().getString("gst_merchant_info", "");

                    if (!merchantInfoString.isEmpty()) {
                        // The merchant rates are percentages stored as JSON in preferences, parsed
                        // here with a new Gson instance rather than the application's.
                        MerchantInfoBean beanObject = new Gson().fromJson(merchantInfoString, MerchantInfoBean.class);

                        double CGST = beanObject.getCGST();
                        double SGST = beanObject.getSGST();
                        double IGST = beanObject.getIGST();

                        JSONObject taxObject = new JSONObject();

                        String country = "";

                        // The tax regime depends on the billing country. Its countryname field is
                        // used when the billing JSON parses; otherwise the cached user's country
                        // name is used.
                        if (Validation.isValidString(billingJson.toString())) {
                            try {
                                JSONObject object = new JSONObject(billingJson.toString());
                                country = object.optString("countryname");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                country = UserModel.getInstance().getCountryname();
                            }
                        } else {
                            country = UserModel.getInstance().getCountryname();
                        }

                        // Any country other than India, compared without case, gets integrated GST
                        // only; India gets central plus state GST.
                        if (!country.toLowerCase().equals("india")) {

                            double totalCartGST = 0.0;

                            if (IGST != 0.0) {
                                // Example: base 1000 with IGST 18 gives 180, and with shipping 50
                                // the total is 1230. A zero rate leaves the tax at 0.
                                totalCartGST = totalBasePrice * IGST / 100;
                            }

                            double priceAfterTax = totalBasePrice + totalCartGST + shippingPrice;

                            try {
                                taxObject.put("igst", IGST);
                                taxObject.put("igstPrice", totalCartGST);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Both the rate and the computed amount are sent, so the server
                            // receives the tax breakdown alongside the total.
                            jsonObject.put("tax", taxObject);
                            jsonObject.put("totalamount", priceAfterTax);

                        } else {

                            double totalCartCGST = 0.0;
                            double totalCartSGST = 0.0;

                            if (CGST != 0.0) {
                                // Example: base 1000 with CGST 9 and SGST 9 gives 90 each, and
                                // with shipping 50 the total is 1190. Tax is charged on the base
                                // price only, never on shipping.
                                totalCartCGST = totalBasePrice * CGST / 100;
                            }

                            if (SGST != 0.0) {
                                totalCartSGST = totalBasePrice * SGST / 100;
                            }

                            double priceAfterTax = totalBasePrice + totalCartCGST + totalCartSGST + shippingPrice;

                            try {
                                taxObject.put("cgst", CGST);
                                taxObject.put("sgst", SGST);
                                taxObject.put("cgstPrice", totalCartCGST);
                                taxObject.put("sgstPrice", totalCartSGST);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            jsonObject.put("tax", taxObject);
                            jsonObject.put("totalamount", priceAfterTax);

                        }

                    } else {
                        jsonObject.put("totalamount", grandTotal);
                    }
                } else {
                    jsonObject.put("totalamount", grandTotal);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Debug.trace("ProceedToCheckout", jsonObject.toString());

        RestClient.getInstance().postJSONObjectRequest(context,
                Request.Method.PATCH,
                url,
                jsonObject,
                true, new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        listener.onHideProgress();

                        // The raw response is handed over untouched; the listener interprets it.
                        listener.onSuccessOfProceedToCheckout(response);

                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        listener.onHideProgress();
                        listener.onFailureOfProceedToCheckout(message, errorCode);

                    }
                });
    }

    @Override
    public void getCartCounter(
            final Context context,
            boolean showProgress,
            UUID userId,
            final AddressFinishListener listener) {

        if (showProgress) {
            listener.onShowProgress();
        }

        // The cart count comes from the notification-counter endpoint and is requested as a JSON
        // array.
        String url = ApiList.getNotificationCounter(userId);
        Debug.trace("getContactUsDetails", url);

        RestClient.getInstance().getJsonArrayRequest(context,
                Request.Method.GET,
                url,
                new JSONArray(),
                true, new DataObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        listener.onHideProgress();

                        // Only the first array element is read. An empty array, a missing "cart"
                        // key, a literal "null" value or any parse exception all report a count of
                        // 0, so the success callback fires on every successful response.
                        try {
                            JSONArray jsonArray = new JSONArray(response.toString());
                            if (jsonArray.length() != 0) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                if (jsonObject.has("cart") && !jsonObject.getString("cart").equalsIgnoreCase("null")) {
                                    int count = jsonObject.getInt("cart");
                                    listener.onSuccessOfCartCounterCheckout(count);
                                } else {
                                    listener.onSuccessOfCartCounterCheckout(0);
                                }
                            } else {
                                listener.onSuccessOfCartCounterCheckout(0);
                            }

                        } catch (Exception e) {
                            listener.onSuccessOfCartCounterCheckout(0);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        listener.onHideProgress();
                        listener.onFailureOfProceedToCheckout(message, errorCode);

                    }
                });
    }
}
