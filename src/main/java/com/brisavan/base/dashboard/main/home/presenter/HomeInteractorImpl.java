/*
 * Fetches home-screen data from the REST backend and reports it to a HomeFinishListener. The three
 * list loaders follow one pattern: they show progress on the first load only, send a GET through
 * the RestClient singleton, hide progress in both callbacks, deserialize the JSON array with the
 * application Gson into a bean list, and pass the result or the failure to the listener.
 * getMerchantSetting takes no listener. It stores merchant GST info and a GST flag in PrefHelper.
 * For a logged-in user with no country name, it also reloads the user profile and replaces the
 * UserModel and AuthModel singletons. Every result arrives asynchronously through DataObserver
 * callbacks.
 */
package com.brisavan.base.dashboard.main.home.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.AuthModel;
import com.brisavan.base.bean.MerchantInfoBean;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.Validation;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.main.home.model.BannerBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state; each method builds a URL, queues a request and returns before the response
 * arrives, so callers see outcomes only through callbacks or stored preferences.
 */
public class HomeInteractorImpl implements HomeInteractor {
    @Override
    public void getBanners(Context context, final boolean isFirst, final HomeFinishListener homeFinishListener) {

        // With isFirst false no indicator is shown, yet onHideProgress is still called in both
        // callbacks, so the listener must accept a hide without a matching show.
        if (isFirst) {
            homeFinishListener.onShowProgress();
        }

        // Banners come from the getOfferBanner path under the settings endpoint, filtered by a
        // fixed masterdetailId value.
        String url = ApiList.getSettings() + "/getOfferBanner?filter[where][masterdetailId]=7a7057bb-f06c-4f55-80f8-6b27e842627c";
        // An empty JSONArray is passed as the request body for this GET.
        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {

            @Override
            public void onSuccess(Object response) {

                // Progress is hidden before parsing, so the indicator clears even if Gson rejects
                // the payload.
                homeFinishListener.onHideProgress();

                List<BannerBean> mList = new ArrayList<>();

                Debug.trace("getBanners: ", response.toString());

                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds BannerBean objects instead of untyped maps.
                Type listType = new TypeToken<ArrayList<BannerBean>>() {
                }.getType();

                // The response text must be a JSON array; a body of [] yields an empty list, which
                // is still delivered through onSuccessGetBanners.
                mList = MyApplication.getInstance().getGson().fromJson(response.toString(), listType);
                homeFinishListener.onSuccessGetBanners(mList);
            }

            @Override
            public void onFailure(String msg, int statusCode) {

                homeFinishListener.onHideProgress();
                // The message and status code from RestClient are passed on unchanged.
                homeFinishListener.onFailureGetBanners(msg, statusCode);
            }
        });
    }

    /**
     * Works the same way as getBanners but uses the latest-products endpoint and parses
     * ProductBean elements.
     */
    @Override
    public void getLatestProducts(Context context, boolean isFirst, HomeFinishListener homeFinishListener) {
        if (isFirst) {
            homeFinishListener.onShowProgress();
        }

        String url = ApiList.getLatestProducts();

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {

            @Override
            public void onSuccess(Object response) {

                homeFinishListener.onHideProgress();

                List<ProductBean> mList = new ArrayList<>();

                Debug.trace("getProductListing11: ", response.toString());

                Type listType = new TypeToken<ArrayList<ProductBean>>() {
                }.getType();

                mList = MyApplication.getInstance().getGson().fromJson(response.toString(), listType);

                homeFinishListener.onSuccessGetLatestProducts(mList);
            }

            @Override
            public void onFailure(String msg, int statusCode) {

                homeFinishListener.onHideProgress();
                homeFinishListener.onFailureGetLatestProducts(msg, statusCode);
            }
        });
    }

    /**
     * Matches getLatestProducts except for the endpoint and the listener callbacks it reports to.
     */
    @Override
    public void getBestSellingProducts(Context context, boolean isFirst, HomeFinishListener homeFinishListener) {
        if (isFirst) {
            homeFinishListener.onShowProgress();
        }

        String url = ApiList.getBestSellingProducts();

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver() {

            @Override
            public void onSuccess(Object response) {

                homeFinishListener.onHideProgress();

                List<ProductBean> mList = new ArrayList<>();

                Debug.trace("getProductListing11: ", response.toString());

                Type listType = new TypeToken<ArrayList<ProductBean>>() {
                }.getType();

                mList = MyApplication.getInstance().getGson().fromJson(response.toString(), listType);

                homeFinishListener.onSuccessGetBestSellingProducts(mList);
            }

            @Override
            public void onFailure(String msg, int statusCode) {

                homeFinishListener.onHideProgress();
                homeFinishListener.onFailureGetBestSellingProducts(msg, statusCode);
            }
        });
    }

    /**
     * Starts the settings request every time; the profile request runs only for a logged-in user
     * whose country name is empty, and neither request reports back to a caller.
     */
    @Override
    public void getMerchantSetting(Context context) {
        // Selects the Merchant_Information settings entry with the same fixed masterdetailId used
        // for banners.
        String baseUrl = ApiList.getSettings() + "?filter[where][registerallow]=Merchant_Information" +
                "&filter[where][masterdetailId]=7a7057bb-f06c-4f55-80f8-6b27e842627c";

        // The response is handled as a single JSON object, even though the method is GET.
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, baseUrl, new JSONObject(), false, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                Debug.trace("getContactUsDetails", response.toString());

                MerchantInfoBean gstMerchantInfoBean = null;
                boolean isGstEnable = false;

                // A null or empty response leaves isGstEnable false, which clears the cached
                // merchant info below.
                if (response != null && !response.toString().isEmpty()) {
                    gstMerchantInfoBean = new Gson().fromJson(response.toString(), MerchantInfoBean.class);
                    // An enablegst value of 1 gives true; 0 or any other value gives false.
                    isGstEnable = gstMerchantInfoBean != null && gstMerchantInfoBean.getEnablegst() == 1;
                }

                // The raw JSON is cached only when GST is enabled; otherwise an empty string
                // overwrites any earlier copy, so readers find no merchant info.
                if (isGstEnable) {
                    PrefHelper.getInstance().setString("gst_merchant_info", response.toString());
                } else {
                    PrefHelper.getInstance().setString("gst_merchant_info", "");
                }

                // The stored flag is the AND of app config and server: config on with enablegst 1
                // stores true, and config off stores false whatever the server says.
                if (Config.getInstance().isGSTEnabled()) {
                    PrefHelper.getInstance().setBoolean("GSTEnabled", isGstEnable);
                } else {
                    PrefHelper.getInstance().setBoolean("GSTEnabled", false);
                }
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                // A failure forces the flag off but leaves any previously cached gst_merchant_info
                // as it was.
                PrefHelper.getInstance().setBoolean("GSTEnabled", false);
            }
        });

        // This runs right after the settings request is queued, without waiting for it; the two
        // requests proceed independently.
        boolean isUserLogin = PrefHelper.getInstance().getBoolean("islogin", false);
        if (isUserLogin) {
            UserModel userModel = UserModel.getInstance();
            String countryName = userModel.getCountryname();
            // A non-empty country name is taken to mean the profile is already loaded, so neither
            // the refetch nor the dialog happens.
            if (Validation.isValidString(countryName)) {
                return;
            }
            String baseUrlUserBy = ApiList.getUserById(userModel.getUserId());

            // The load dialog is hidden in both the success and failure callbacks.
            CustomDialog.showLoadDialog(context);
            RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, baseUrlUserBy, new JSONObject(), true, new DataObserver() {
                @Override
                public void onSuccess(Object response) {

                    // The token is read from the current singleton before it is replaced, so it
                    // can be carried over to the fetched model.
                    String apiToken = "";

                    if (UserModel.getInstance() != null) {
                        apiToken = UserModel.getInstance().getUserApiToken();
                    } else {
                        new UserModel();
                        apiToken = "";
                    }

                    Type userModelType = new TypeToken<UserModel>() {}.getType();
                    UserModel fetchedUserModel = MyApplication.getInstance().getGson().fromJson(response.toString(), userModelType);

                    // Keeps the locally held API token on the new model, so replacing the
                    // singleton does not drop it.
                    fetchedUserModel.setUserApiToken(apiToken);

                    // The AuthModel is built from the pre-replacement UserModel; this must happen
                    // before setUserModel, because after that getInstance returns the fetched
                    // model.
                    if (UserModel.getInstance() != null && UserModel.getInstance().getUserId() != null) {
                        AuthModel authModel = new AuthModel();
                        authModel.setUserId(UserModel.getInstance().getUserId());
                        authModel.setUserApiToken(UserModel.getInstance().getUserApiToken());
                        AuthModel.setAuthModel(authModel);
                    }
                    // From this point the fetched profile is the global user.
                    UserModel.setUserModel(fetchedUserModel);


                    CustomDialog.hideLoadDialog();
                }

                @Override
                public void onFailure(String msg, int statusCode) {
                    CustomDialog.hideLoadDialog();
                }
            });
        }

    }

}
