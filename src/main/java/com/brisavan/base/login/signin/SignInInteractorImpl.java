/*
 * Sends the sign-in request for an email or mobile number and turns the answer into stored auth
 * data plus a UserModel for the listener. loginUser builds the body and posts it through the
 * RestClient singleton to the address from ApiList.getSignIn. Both callbacks hide progress before
 * reporting. On success it saves the user id and API token as the global AuthModel, then hands the
 * listener a UserModel that holds only the user id.
 */
package com.brisavan.base.login.signin;

import android.content.Context;

import com.android.volley.Request;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.AuthModel;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.utils.StringUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInInteractorImpl implements SignInInteractor {


    @Override
    public void loginUser(final Context context, String mobileNumber_OR_Email, boolean isProgressShow, final SignInFinishListener listener) {
        if (isProgressShow) {
            listener.onShowProgress();
        }

        String webURL = ApiList.getSignIn();

        JSONObject params = new JSONObject();
        try {
            // The field name follows the same Config flag the screen uses to pick its input.
            if (Config.getInstance().isLoginWithEmail()) {
                params.put("email", mobileNumber_OR_Email);
            } else {
                params.put("cellnumber", mobileNumber_OR_Email);
            }
            // Besides the contact, the body carries the stored device token (empty if none), the
            // app's OTP signature, and fixed masterdetailId and roleId values.
            params.put("devicetoken", PrefHelper.getInstance().getString("devicetoken", ""));
            params.put("smstoken", MyApplication.getInstance().getOTPSignature());
            params.put("masterdetailId", "7a7057bb-f06c-4f55-80f8-6b27e842627c");
            params.put("roleId", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, webURL, params, false, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();
                final UserModel userModel = new UserModel();
                AuthModel authModel = new AuthModel();

                try {
                    JSONObject objData = new JSONObject(data.toString());
                    // When userId is missing, optString gives an empty string and UUID.fromString
                    // throws IllegalArgumentException on it, so the request ends in the catch
                    // below instead of producing a bad id.
                    String userId = objData.optString("userId");
                    String authToken = objData.optString("apitoken");

                    authModel.setUserId(UUID.fromString(userId));
                    authModel.setUserApiToken(authToken);
                    // The auth data is stored globally here; the UserModel built below is only
                    // handed to the listener, not stored by this method.
                    AuthModel.setAuthModel(authModel);

                    userModel.setUserId(UUID.fromString(userId));
                } catch (JSONException | IllegalArgumentException e) {
                    // An answer without a valid userId is a failure: the code screen needs the id.
                    e.printStackTrace();
                    listener.onFailureOfSignInUser(StringUtils.getAppKeyValue(context, R.string.alert_parsing_error), 0);
                    return;
                }
                // Success is reported only after the id has parsed; the model has no other fields
                // filled.
                listener.onSuccessOfSignInUser(userModel);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                listener.onHideProgress();
                listener.onFailureOfSignInUser(errorMessage, errorCode);
            }
        });
    }


}
