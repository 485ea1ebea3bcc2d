/*
 * Builds each profile request through RestClient and turns its answer into a listener callback,
 * always after onHideProgress. The two user writes share patchUser, and both patchUser and
 * getUserDetails pass the answer through storeUser, which merges it into the signed-in UserModel
 * before the listener sees it. The upload and push-status reads parse their JSON here and turn a
 * parse failure into the matching failure callback with code 1. The push setting is read by user
 * id but written by the usermetaauths id that the read returns, so getNotificationStatus must
 * succeed before updateNotificationStatus can be called.
 */
package com.brisavan.base.profile;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.api.WebserviceConstant;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.Debug;
import com.brisavan.base.utils.StringUtils;

import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile requests: the user (GET and PATCH users/{id}), the picture upload, and the push
 * setting kept in the user's usermetaauths entry.
 */
public class ProfileInteractorImpl implements ProfileInteractor {

    @Override
    public void getUserDetails(Context context, UUID userId, boolean showProgress, final ProfileFinishListener listener) {
        // onHideProgress is sent on every outcome even when showProgress was false, so the
        // listener must accept a hide with no matching show.
        if (showProgress) {
            listener.onShowProgress();
        }
        String url = ApiList.getUserById(userId);
        // A GET with an empty JSON body. The answer is the user object, which storeUser saves
        // before it is handed on.
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, url, new JSONObject(), true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                listener.onHideProgress();
                listener.onSuccessOfGetUserDetails(storeUser(response.toString()));
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailureOfGetUserDetails(message, code);
            }
        });
    }

    @Override
    public void updateProfile(Context context, UUID userId, String userName, String email, String companyName, boolean showProgress, ProfileFinishListener listener) {
        // org.json drops a key whose value is null, so a null argument leaves that field out of
        // the PATCH body instead of sending it empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", userName);
            jsonObject.put("email", email);
            jsonObject.put("companyname", companyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is the same PATCH as setProfilePic, so success arrives as onSuccessOfUpdateProfile
        // for either.
        patchUser(context, userId, jsonObject, showProgress, listener);
    }

    @Override
    public void setProfilePic(Context context, UUID userId, String imageName, boolean showProgress, ProfileFinishListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body holds only profilepic, and the saved user comes back through
            // onSuccessOfUpdateProfile.
            jsonObject.put("profilepic", imageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        patchUser(context, userId, jsonObject, showProgress, listener);
    }

    /**
     * Sent as a PATCH; the server answers with the saved user, which replaces the
     * stored one.
     */
    private void patchUser(Context context, UUID userId, JSONObject jsonObject, boolean showProgress, final ProfileFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        // Both user writes use this URL from ApiList.setProfilePic with the user id.
        String url = ApiList.setProfilePic(userId);
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.PATCH, url, jsonObject, true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                listener.onHideProgress();
                listener.onSuccessOfUpdateProfile(storeUser(response.toString()));
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailureOfUpdateProfile(message, code);
            }
        });
    }

    /**
     * Stores a users response as the signed-in user. Its fields are laid over the stored user's,
     * so fields the response leaves out keep their values, and the api token, which no users
     * response carries, stays as DashboardInteractorImpl.getUserDetails keeps it.
     */
    private UserModel storeUser(String response) {
        Gson gson = MyApplication.getInstance().getGson();
        UserModel currentUser = UserModel.getInstance();
        // With no signed-in user the merge starts from an empty object, so the result holds only
        // the response's fields.
        JsonObject userJson = currentUser != null ? gson.toJsonTree(currentUser).getAsJsonObject() : new JsonObject();
        // Each top-level key of the response replaces the stored one wholesale; nested objects are
        // not merged. Example: stored {username:a, email:x} with response {username:b} gives
        // {username:b, email:x}.
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(response).getAsJsonObject().entrySet()) {
            userJson.add(entry.getKey(), entry.getValue());
        }
        UserModel userModel = gson.fromJson(userJson, UserModel.class);
        if (currentUser != null) {
            // The token is set after fromJson, so the stored user keeps the current token whatever
            // the merged tree held for it.
            userModel.setUserApiToken(currentUser.getUserApiToken());
        }
        // The user is saved before returning, so the listener already sees it through
        // UserModel.getInstance().
        UserModel.setUserModel(userModel);
        return userModel;
    }

    /**
     * Sends one picture as the multipart part "productpic"; the stored name comes back under
     * result.files.productpic.
     */
    @Override
    public void uploadProfileImage(final Context context, String imagePath, boolean showProgress, final ProfileFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        String url = ApiList.uploadProfileImage();
        RestClient.getInstance().getVolleyMultiPartRequest(context, Request.Method.POST, true, url, imagePath, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                listener.onHideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // An empty productpic array makes getJSONObject(0) throw, which lands in the
                    // catch just like a missing key.
                    JSONArray files = jsonObject.getJSONObject("result").getJSONObject("files").getJSONArray("productpic");
                    listener.onSuccessOfUploadProfileImage(files.getJSONObject(0).getString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that arrived but cannot be read is reported as an upload failure
                    // with the generic message and code 1.
                    listener.onFailureOfUploadProfileImage(StringUtils.getAppKeyValue(context, R.string.msg_something_went_wrong), 1);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailureOfUploadProfileImage(message, code);
            }
        });
    }

    /**
     * The answer is the user's usermetaauths entry: its "id" and "pushnotification" (1 or 0).
     */
    @Override
    public void getNotificationStatus(final Context context, UUID userId, boolean showProgress, final ProfileFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        String url = ApiList.getNotificationStatus(userId);
        Debug.trace("getNotificationStatus", url);
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, url, new JSONObject(), true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                listener.onHideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Accepts the flag as a number or a boolean. A value of 1 gives true through
                    // optInt. A value of true makes optInt fall back to 0, and then optBoolean
                    // gives true. A value of 0 or false, or a missing key, gives false.
                    boolean isPush = jsonObject.optInt("pushnotification", 0) == 1 || jsonObject.optBoolean("pushnotification", false);
                    listener.onSuccessOfGetNotificationStatus(UUID.fromString(jsonObject.getString("id")), isPush);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailureOfGetNotificationStatus(StringUtils.getAppKeyValue(context, R.string.msg_something_went_wrong), 1);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailureOfGetNotificationStatus(message, code);
            }
        });
    }

    @Override
    public void updateNotificationStatus(Context context, UUID userMetaId, final boolean isPushNotification, boolean showProgress, final ProfileFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        String url = ApiList.updateNotificationStatus(userMetaId);
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.PATCH, url, WebserviceConstant.setIsPushNotification(isPushNotification), true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                listener.onHideProgress();
                // Reports the value that was sent, not one read from the answer, which is not
                // parsed.
                listener.onSuccessOfUpdateNotificationStatus(isPushNotification);
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailureOfUpdateNotificationStatus(message, code);
            }
        });
    }
}
