/*
 * Requests and checks one-time SMS codes for the sign-up and sign-in flows, and reports every
 * outcome to an OtpFinishListener. Each method asks the listener to show progress only when
 * isProgressShow is set, then sends one request through the shared RestClient singleton. Both
 * DataObserver callbacks hide progress before passing on a result or error, so the listener gets a
 * hide call even when no show was requested. The two send methods issue a GET to
 * usermetaauths/sendOtp with every argument in the query string. The two verify methods POST the
 * code, user id and stored device token to usermetaauths/verifyOtp, and on success replace the
 * current UserModel with one parsed from the response.
 */
package com.brisavan.base.login.otp;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.R;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.PrefHelper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpInteractorImpl implements OtpInteractor
{


    @Override
    public void getOtpForSignUp(final Context context, UUID userId, String smsToken, boolean isProgressShow, final OtpFinishListener listener) {

        if (isProgressShow) {
            listener.onShowProgress();
        }
        // The type value selects the sign-up code, and userId is appended through UUID.toString in
        // its hyphenated form; getOtpForLogin calls the same endpoint with type=signinotp.
        String webUrl = "usermetaauths/sendOtp?" + "userId=" + userId + "&receiverType=SMS" + "&type=signupotp" + "&smstoken=" + smsToken;
        // The body stays empty for this GET, since every argument travels in the URL.
        JSONObject params = new JSONObject();
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, webUrl, params, true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();
                try {
                    JSONObject objData = new JSONObject(data.toString());
                    // optString returns an empty string when the key is absent, so a response
                    // without signupotp still reaches the success callback, with "".
                    String signUpOTP = objData.optString("signupotp");
                    listener.onSuccessOfOTPForSignUp(signUpOTP);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that is not a JSON object is reported as a failure with the
                    // parser's message and the fixed code 401.
                    listener.onFailureOfOTPForSignUp(e.getMessage(), 401);
                }
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                listener.onHideProgress();
                listener.onFailureOfOTPForSignUp(errorMessage, errorCode);
            }
        });
    }

    @Override
    public void verifyOtpForSignUp(final Context context, UUID userId, String OTP, boolean isProgressShow, final OtpFinishListener listener) {
        if (isProgressShow) {
            listener.onShowProgress();
        }
        JSONObject params = new JSONObject();
        try {
            // The code is posted under signupotp, the same key the sign-up send response is read
            // from; verifyOtpForLogin posts signinotp to this endpoint instead.
            params.put("signupotp", OTP);
            params.put("userId", userId);
            // The device token falls back to an empty string when none has been stored in
            // preferences.
            params.put("devicetoken", PrefHelper.getInstance().getString("devicetoken", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, "usermetaauths/verifyOtp", params, true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();
                Debug.trace("verifyOtpForSignUp: "+data.toString());

                try {
                    JSONObject objData = new JSONObject(data.toString());
                    // A response containing userstatus counts as a completed verification, and its
                    // value is passed to the listener unchanged.
                    if (objData.has("userstatus")) {
                        String userStatus = objData.getString("userstatus");

                        //save user details.
                        UserModel userModel = MyApplication.getInstance().getGson().fromJson(data.toString(), new TypeToken<UserModel>() {
                        }.getType());
                        // The current user is replaced through UserModel.setUserModel before the
                        // listener is notified.
                        UserModel.setUserModel(userModel);
                        listener.onSuccessOfVerifyOtpForSignUp( userStatus);
                    } else
                    {
                        listener.onFailureOfVerifyOtpForSignUp(context.getString(R.string.msg_user_is_not_active_yet), 0);
                    }
                } catch (Exception e) {
                    // Any exception here, including a Gson parse error, ends in the same
                    // not-active message with code 0 as a response that lacks userstatus.
                    listener.onFailureOfVerifyOtpForSignUp(context.getString(R.string.msg_user_is_not_active_yet), 0);
                }

            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                listener.onHideProgress();
                listener.onFailureOfVerifyOtpForSignUp(errorMessage, errorCode);
            }
        });

    }

    @Override
    public void getOtpForLogin(final Context context, UUID userId, String smsToken, boolean isProgressShow, final OtpFinishListener listener) {
        if (isProgressShow) {
            listener.onShowProgress();
        }
        // Same endpoint as the sign-up send; only type=signinotp and the response key read below
        // differ.
        String webUrl = "usermetaauths/sendOtp?" + "userId=" + userId + "&receiverType=SMS" + "&type=signinotp" + "&smstoken=" + smsToken;

        JSONObject params = new JSONObject();
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, webUrl, params, true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                listener.onHideProgress();
                try {
                    JSONObject objData = new JSONObject(data.toString());
                    String signInOTP = objData.optString("signinotp");
                    listener.onSuccessOfOTPForLogin(signInOTP);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailureOfOTPForLogin(e.getMessage(), 401);
                }
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                listener.onHideProgress();
                listener.onFailureOfOTPForLogin(errorMessage, errorCode);
            }
        });
    }

    @Override
    public void verifyOtpForLogin(final Context context, UUID userId, String OTP, boolean isProgressShow, final OtpFinishListener listener) {
        if (isProgressShow) {
            listener.onShowProgress();
        }

        JSONObject params = new JSONObject();
        try {
            // The key is signinotp, unlike the sign-up verify request, which posts signupotp to
            // this same endpoint.
            params.put("signinotp", OTP);
            params.put("userId", userId);
            params.put("devicetoken", PrefHelper.getInstance().getString("devicetoken", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, "usermetaauths/verifyOtp", params, true, new DataObserver() {
            @Override
            public void onSuccess(Object data) {
                // Unlike the sign-up path, there is no userstatus check here: any successful
                // response is parsed and treated as a logged-in user.
                listener.onHideProgress();

                //save user details.
                UserModel userModel = MyApplication.getInstance().getGson().fromJson(data.toString(), new TypeToken<UserModel>() {
                }.getType());

                UserModel.setUserModel(userModel);

                //user is now logged in, so leave guest mode.
                PrefHelper.getInstance().setBoolean("is_guest_mode", false);
                // guest_uuid is emptied together with the is_guest_mode flag, so no guest id is
                // left behind for the signed-in user.
                PrefHelper.getInstance().setString("guest_uuid", "");

                listener.onSuccessOfVerifyOtpForLogin();

            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                listener.onHideProgress();
                listener.onFailureOfVerifyOtpForLogin(errorMessage, errorCode);
            }
        });

    }

}
