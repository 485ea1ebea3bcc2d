/*
 * Runs the two network calls behind the sign-up screen: fetching the city list, and creating or
 * updating a user account. Each method can show progress on the listener and sends its request
 * through the RestClient singleton. On every success or failure it first hides progress and then
 * reports one result callback. City replies are parsed with the application Gson into CityBean
 * objects. A sign-up reply is either an error object or an account whose id and apitoken are
 * stored in AuthModel before the listener gets a UserModel with the same id.
 */
package com.brisavan.base.login.signup;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.AuthModel;
import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.PrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpInteractorImpl implements SignUpInteractor
{

    @Override
    public void getCityListing(final Context context, final boolean isShowProgress, final SignUpFinishListener listener)
    {
        if (isShowProgress)
        {
            listener.onShowProgress();
        }

        String apiUrl = ApiList.getCityListing();

        // The request carries an empty JSON array as its body, and passes false for the RestClient
        // flag that signUpUser sets to true for guests.
        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, apiUrl, new JSONArray(), false, new DataObserver()
        {
            @Override
            public void onSuccess(Object data)
            {
                // onHideProgress is called whether or not progress was shown, in both callbacks.
                listener.onHideProgress();
                try
                {
                    // The payload is turned into text and parsed again as an array, so a reply
                    // that is not a JSON array ends in the catch below with status 2.
                    JSONArray cityArray = new JSONArray(data.toString());
                    List<CityBean> cityBeanList = MyApplication.getInstance().getGson().fromJson(cityArray.toString(), new TypeToken<ArrayList<CityBean>>()
                    {
                    }.getType());
                    listener.onSuccessOfCityListing(cityBeanList);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                    listener.onFailureOfCityListing(e.getMessage(), 2);
                }
            }

            @Override
            public void onFailure(String message, int status)
            {
                listener.onHideProgress();
                listener.onFailureOfCityListing(message, status);
            }
        });


    }

    @Override
    public void signUpUser(Context context, String strUserName, String strMobileNo, String strCompanyName, boolean isCityNeeded, UUID cityId, String strEmail, String strGstNo, boolean isShowProgress, final SignUpFinishListener listener)
    {
        if (isShowProgress)
        {
            listener.onShowProgress();
        }
        // Stays POST unless guest mode below switches it to PATCH and also sets isGuest for the
        // request.
        int requestMethod = Request.Method.POST;
        String apiUrl = ApiList.getSingUp();
        boolean isGuest = false;
        // a guest account is updated instead of creating a new one
        if (PrefHelper.getInstance().getBoolean("is_guest_mode", false))
        {
            // With a stored guest_uuid of abc, the URL becomes the sign-up URL plus /abc; an empty
            // stored value leaves only a trailing slash.
            apiUrl = apiUrl + "/" + PrefHelper.getInstance().getString("guest_uuid", "");
            requestMethod = Request.Method.PATCH;
            isGuest = true;
        }

        // If any put throws, the exception is only printed and the body keeps the keys added
        // before it; the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("cellnumber", strMobileNo);
            jsonObject.put("userstatus", "ACTIVE");
            jsonObject.put("registervia", "ALLOW");
            jsonObject.put("devicetoken", PrefHelper.getInstance().getString("devicetoken", ""));
            jsonObject.put("roleId", 2);
            // cityId is sent only when isCityNeeded is true; otherwise the key is left out
            // of the body.
            if (isCityNeeded)
            {
                jsonObject.put("cityId", cityId);
            }
            jsonObject.put("companyname", strCompanyName);
            jsonObject.put("username", strUserName);
            jsonObject.put("email", strEmail);
            jsonObject.put("gstin", strGstNo);
            jsonObject.put("isregistered", false);
            jsonObject.put("masterdetailId", "7a7057bb-f06c-4f55-80f8-6b27e842627c");

        } catch (JSONException e)
        {
            e.printStackTrace();
        }


        // requestMethod, apiUrl and isGuest all come from the guest check above.
        RestClient.getInstance().postJSONObjectRequest(context, requestMethod, apiUrl, jsonObject, isGuest, new DataObserver()
        {
            @Override
            public void onSuccess(Object data)
            {
                listener.onHideProgress();
                try
                {
                    JSONObject object = new JSONObject(data.toString());
                    if (object.has("error"))
                    {
                        // A reply holding an error key is reported as a failure even though the
                        // transport succeeded; its message is read from error.message and status
                        // 100 is used, the same code as the parse failures below.
                        listener.onFailureOfSignUpUser(object.optJSONObject("error").optString("message"), 100);
                    } else
                    {
                        UserModel userModel = new UserModel();
                        AuthModel authModel = new AuthModel();
                        // The reply must carry a valid UUID in "id"; otherwise UUID.fromString
                        // throws and the failure below is reported.
                        authModel.setUserId(UUID.fromString(object.optString("id")));
                        authModel.setUserApiToken(object.optString("apitoken"));
                        // The auth data is handed to the static AuthModel.setAuthModel before the
                        // listener runs, so the success handler is called after it.
                        AuthModel.setAuthModel(authModel);
                        // The UserModel carries only the id; no other field of the reply is copied
                        // into it.
                        userModel.setUserId(UUID.fromString(object.optString("id")));
                        listener.onSuccessOfSignUpUser(userModel);
                    }
                } catch (JSONException | IllegalArgumentException e)
                {
                    e.printStackTrace();
                    listener.onFailureOfSignUpUser(e.getMessage(), 100);
                }
            }

            @Override
            public void onFailure(String message, int status)
            {
                listener.onHideProgress();
                // Transport failures pass the RestClient message and status straight through.
                listener.onFailureOfSignUpUser(message, status);
            }
        });
    }


}
