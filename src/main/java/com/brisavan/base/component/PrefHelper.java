package com.brisavan.base.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.FilterProductBean;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * App preferences, all kept in one SharedPreferences file of the application context.
 */
public class PrefHelper {

    public static final String PREF_NAME = "app_preferences";

    public static final String KEY_PRODUCT_FILTER = "product_filter";
    public static final String KEY_CUSTOMER_USER_ID = "customer_user_id";
    public static final String KEY_CUSTOMER_CITY_ID = "customer_city_id";

    /**
     * Settings of the app rather than of the signed-in user: the configuration, colours, texts and
     * flags downloaded at the splash, the chosen language and the device token. clearAllPrefs
     * keeps them, so the open-store and sign-up decisions made right after a logout still see
     * them.
     */
    private static final Set<String> APP_KEYS = new HashSet<>(Arrays.asList(
            LocaleUtils.KEY_LANGUAGE, "selected_language", "isFirstTimeLanguage",
            "app_configuration", "app_color_json", "colorCode", "key_saved_message_list",
            "isSignUpVisible", "Signup_Fields", "show_request_product", "is_share_enabled",
            "shipping_charge_enabled", "shipping_charge_info", "Catalogue_Jewellary", "gold_price_info",
            "Catalogue_FMCG", "group_wise_gst_configuration", "group_wise_gst_info", "currency_symbol",
            "is_pincode_delivery", "is_inquiry", "is_login_with_email", "is_open_store_enabled",
            "GSTEnabled", "gst_merchant_info", "checkApiVersion", "maxAppVersion", "devicetoken"));

    private static PrefHelper mInstance;

    public static synchronized PrefHelper getInstance() {
        if (mInstance == null) {
            mInstance = new PrefHelper();
        }
        return mInstance;
    }

    /**
     * Looked up on each call (Android keeps the file cached), so it always belongs to the running
     * application.
     */
    private SharedPreferences getPreferences() {
        return MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    private void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    /**
     * Ends the session: removes every key except the app settings listed in APP_KEYS, so the
     * signed-in user, the auth token, the login and guest flags, the saved product filter and the
     * customer ids are all gone.
     */
    public void clearAllPrefs() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (!APP_KEYS.contains(entry.getKey())) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    /**
     * The saved product list filter, or defaultValue (JSON text) when none is saved. Never null: an
     * empty value gives a new FilterProductBean.
     */
    public static FilterProductBean getProductFilter(String defaultValue) {
        String json = getInstance().getString(KEY_PRODUCT_FILTER, defaultValue);
        FilterProductBean filterProductBean = null;
        if (Validation.isValidString(json)) {
            filterProductBean = new Gson().fromJson(json, FilterProductBean.class);
        }
        return filterProductBean != null ? filterProductBean : new FilterProductBean();
    }

    public static void clearProductFilter() {
        getInstance().remove(KEY_PRODUCT_FILTER);
    }

    /**
     * The customer a salesman works for, or null when none is stored.
     */
    public static UUID getCustomerUserId() {
        return getUUID(KEY_CUSTOMER_USER_ID);
    }

    public static void clearCustomerUserId() {
        getInstance().remove(KEY_CUSTOMER_USER_ID);
    }

    public static void clearCustomerCityId() {
        getInstance().remove(KEY_CUSTOMER_CITY_ID);
    }

    private static UUID getUUID(String key) {
        String value = getInstance().getString(key, "");
        return Validation.isValidString(value) ? UUID.fromString(value) : null;
    }
}
