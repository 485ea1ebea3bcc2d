package com.brisavan.base.bean;

import com.brisavan.base.component.PrefHelper;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * The id and API token RestClient sends as the Authorization header. Built by hand after sign-in
 * or sign-up and rebuilt from UserModel at start; stored as JSON in the preferences, so it is gone
 * after PrefHelper.clearAllPrefs().
 */
public class AuthModel {

    private static final String KEY_AUTH_MODEL = "auth_model";

    // The last stored JSON and the model read from it, so getInstance parses only after a change.
    private static String cachedJson;
    private static AuthModel cachedModel;

    private UUID userId;

    private String userApiToken;

    /**
     * The current auth data, or null when none is stored.
     */
    public static synchronized AuthModel getInstance() {
        String json = PrefHelper.getInstance().getString(KEY_AUTH_MODEL, "");
        if (!json.equals(cachedJson)) {
            cachedJson = json;
            cachedModel = json.isEmpty() ? null : new Gson().fromJson(json, AuthModel.class);
        }
        return cachedModel;
    }

    public static synchronized void setAuthModel(AuthModel authModel) {
        PrefHelper.getInstance().setString(KEY_AUTH_MODEL, authModel == null ? "" : new Gson().toJson(authModel));
    }

    public void setUserId(UUID userId) {
        this.userId = userId;
    }

    public String getUserApiToken() {
        return userApiToken;
    }

    public void setUserApiToken(String userApiToken) {
        this.userApiToken = userApiToken;
    }
}
