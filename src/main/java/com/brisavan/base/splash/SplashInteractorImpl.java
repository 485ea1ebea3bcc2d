/*
 * Loads launch-time settings, colors and language messages from the server and copies them into
 * PrefHelper preferences and the Config and ColorConfig singletons. Each request goes through
 * RestClient with a DataObserver, and every response first calls onHideProgress on the
 * SplashFinishListener before handling data or reporting failure. getColorCode also starts
 * getLanguages right after queuing its own request, so those two run side by side rather than in
 * sequence. In the settings response, each entry's registerallow value selects which preference or
 * config field it writes, so a later entry with the same value overwrites an earlier one.
 */
package com.brisavan.base.splash;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.bean.SettingsBean;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashInteractorImpl implements SplashInteractor {

    /**
     * Fetches settings filtered by a fixed masterdetailId, applies each entry, then reports
     * sign-up visibility; a failed request skips every preference write and reports onFailure
     * instead.
     */
    @Override
    public void isVisibleSignUpButton(Context context, boolean isProgress, SplashFinishListener splashFinishListener) {
        if (isProgress) {
            splashFinishListener.onShowProgress();
        }
        String URL = ApiList.getSettings() + "?filter[where][masterdetailId]=7a7057bb-f06c-4f55-80f8-6b27e842627c";

        JSONArray jsonArray = new JSONArray();
        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, URL, jsonArray, false, new DataObserver() {
            @Override
            public void onSuccess(Object classObject) {
                splashFinishListener.onHideProgress();
                // Stays false for a null body, an empty list, or no ALLOW or ADMINAPPROVE entry
                // with status true. The "isSignUpVisible" preference is set to the result after
                // the loop, so an earlier true is reset.
                boolean isSignUpVisible = false;

                // A null response skips the loop entirely, but the result false is still stored
                // and reported below.
                if (classObject != null) {
                    Type clazzType = new TypeToken<List<SettingsBean>>() {
                    }.getType();
                    // The raw response text is parsed as a list of SettingsBean, with the
                    // TypeToken supplying the generic element type that Gson cannot get from a
                    // class literal alone.
                    ArrayList<SettingsBean> settingsBeanList = new Gson().fromJson(classObject.toString(), clazzType);
                    if (settingsBeanList != null && settingsBeanList.size() > 0) {
                        for (SettingsBean settingsBean : settingsBeanList) {
                            if (settingsBean != null) {
                                // ALLOW and ADMINAPPROVE count only when the entry's status is
                                // true, and either one is enough for a true result.
                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("ALLOW") && settingsBean.getStatus()) {
                                    PrefHelper.getInstance().setBoolean("isSignUpVisible", true);
                                    isSignUpVisible = true;
                                }

                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("ADMINAPPROVE") && settingsBean.getStatus()) {
                                    PrefHelper.getInstance().setBoolean("isSignUpVisible", true);
                                    isSignUpVisible = true;
                                }

                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("Signup_Options") && settingsBean.getStatus()) {
                                    // The text is appended to an empty string, so a null text is
                                    // saved as the four characters "null".
                                    PrefHelper.getInstance().setString("Signup_Fields", settingsBean.getText() + "");
                                }

                                // Toggles like this one copy the status directly, so an entry
                                // present with status false writes false rather than leaving the
                                // old value.
                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("show_request_product")) {
                                    if (settingsBean.getStatus()) {
                                        PrefHelper.getInstance().setBoolean("show_request_product", true);
                                    } else {
                                        PrefHelper.getInstance().setBoolean("show_request_product", false);
                                    }
                                }
                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("Sharing_Option")) {
                                    if (settingsBean.getStatus()) {
                                        PrefHelper.getInstance().setBoolean("is_share_enabled", true);
                                    } else {
                                        PrefHelper.getInstance().setBoolean("is_share_enabled", false);
                                    }
                                }
                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("Shipping_Options")) {
                                    if (settingsBean.getStatus()) {
                                        PrefHelper.getInstance().setBoolean("shipping_charge_enabled", true);
                                    } else {
                                        PrefHelper.getInstance().setBoolean("shipping_charge_enabled", false);
                                    }
                                    // A null text or the literal "[]" is stored as an empty
                                    // string, so "[]" from the server reads back as "".
                                    if (settingsBean.getText() == null) settingsBean.setText("");
                                    else if (settingsBean.getText().equals("[]")) settingsBean.setText("");
                                    PrefHelper.getInstance().setString("shipping_charge_info", settingsBean.getText());
                                }
                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("Catalogue_Jewellary")) {
                                    if (settingsBean.getStatus()) {
                                        PrefHelper.getInstance().setBoolean("Catalogue_Jewellary", true);
                                    } else {
                                        PrefHelper.getInstance().setBoolean("Catalogue_Jewellary", false);
                                    }
                                    if (settingsBean.getText() == null) settingsBean.setText("");
                                    else if (settingsBean.getText().equals("[]")) settingsBean.setText("");
                                    PrefHelper.getInstance().setString("gold_price_info", settingsBean.getText());
                                }
                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("Group_Wise_GST_Configuration")) {
                                    if (settingsBean.getStatus()) {
                                        PrefHelper.getInstance().setBoolean("group_wise_gst_configuration", true);
                                    } else {
                                        PrefHelper.getInstance().setBoolean("group_wise_gst_configuration", false);
                                    }
                                    if (settingsBean.getText() == null) settingsBean.setText("");
                                    else if (settingsBean.getText().equals("[]")) settingsBean.setText("");
                                    PrefHelper.getInstance().setString("group_wise_gst_info", settingsBean.getText());
                                }
                                // Currency is taken from the text whatever the status; an empty
                                // result here is replaced by the rupee sign once the loop
                                // finishes.
                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("CURRENCY")) {
                                    if (settingsBean.getText() == null) settingsBean.setText("");
                                    else if (settingsBean.getText().equals("[]")) settingsBean.setText("");
                                    PrefHelper.getInstance().setString("currency_symbol", settingsBean.getText());
                                }
                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("PINCODE_DELIVERY")) {
                                    if (settingsBean.getStatus()) {
                                        PrefHelper.getInstance().setBoolean("is_pincode_delivery", true);
                                    } else {
                                        PrefHelper.getInstance().setBoolean("is_pincode_delivery", false);
                                    }
                                }
                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("IS_INQUIRY")) {
                                    // Inquiry mode mirrors the entry's status on the shared Config
                                    // instance rather than in preferences.
                                    Config.getInstance().setInquiryMode(settingsBean.getStatus());
                                }

                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("TENANT_CONFIG")) {
                                    // A null text becomes "", which JSONObject rejects with a
                                    // JSONException; that is caught and printed, leaving the
                                    // email-login setting as it was.
                                    if (settingsBean.getText() == null) settingsBean.setText("");
                                    String config = settingsBean.getText();

                                    try {
                                        JSONObject jsonObject = new JSONObject(config);
                                        // Only a present key changes the setting; a config object
                                        // without isEmailBasedLogin keeps the current value.
                                        if (jsonObject.has("isEmailBasedLogin")) {
                                            boolean emailBasedLogin = jsonObject.getBoolean("isEmailBasedLogin");
                                            Config.getInstance().setLoginWithEmail(emailBasedLogin);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // read instance configuration
                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("INSTANCE_CONFIGURATION")) {
                                    // A null text is replaced with "{}", which is then stored;
                                    // that empty object is what the check after the loop treats as
                                    // missing, so it leads to the bundled config.json.
                                    if (settingsBean.getText() == null) settingsBean.setText(new JSONObject().toString());
                                    String config = settingsBean.getText();
                                    Debug.trace("Config", "=>" + config);
                                    // An empty text skips storing, leaving any earlier instance
                                    // configuration in place.
                                    if (config != null && !config.isEmpty()) {
                                        Config.getInstance().storeConfigPrefString(config);
                                        Debug.trace("Stored Config", "=>" + Config.getInstance().getConfigPrefString());
                                    }
                                }
                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("Catalogue_FMCG")) {
                                    if (settingsBean.getStatus()) {
                                        PrefHelper.getInstance().setBoolean("Catalogue_FMCG", true);
                                    } else {
                                        PrefHelper.getInstance().setBoolean("Catalogue_FMCG", false);
                                    }
                                }

                                if (settingsBean.getRegisterallow() != null && settingsBean.getRegisterallow().equals("OPEN_STORE")) {
                                    // Store opening follows the status on the shared Config
                                    // instance, as inquiry mode does.
                                    Config.getInstance().setOpenStoreEnabled(settingsBean.getStatus());
                                }
                            }
                        }
                    }
                }
                PrefHelper.getInstance().setBoolean("isSignUpVisible", isSignUpVisible);
                // The listener is told before the currency default and config fallback below run,
                // so anything it starts at once may still see an empty currency or config.
                splashFinishListener.onSuccessIsSignUpVisible(isSignUpVisible);

                String CURRENCY = PrefHelper.getInstance().getString("currency_symbol", "");
                // Covers both a CURRENCY text of "[]" stored above as "" and no CURRENCY entry at
                // all, since the getter then returns the "" default; either way "₹" is saved.
                if (CURRENCY.isEmpty()) {
                    PrefHelper.getInstance().setString("currency_symbol", "₹");
                }

                // new JSONObject().toString() is "{}", so this fires when the stored instance
                // config is an empty object and then loads config.json from the app's assets; an
                // empty or null asset read leaves "{}" in place.
                if (Config.getInstance().getConfigPrefString().equals(new JSONObject().toString())) {
                    String config = Utils.getJsonDataFromAsset(context, "config.json");
                    Debug.trace("Config", "=>" + config);
                    if (config != null && !config.isEmpty()) {
                        Config.getInstance().storeConfigPrefString(config);
                        Debug.trace("Stored Config", "=>" + Config.getInstance().getConfigPrefString());
                    }
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                // On failure neither the sign-up flag, the currency default nor the asset fallback
                // is written; the listener gets only the message and code.
                splashFinishListener.onHideProgress();
                splashFinishListener.onFailure(message, errorCode);
            }
        });
    }

    /**
     * Fetches the color settings and also kicks off the language request, using only the
     * color_code object of the first array element.
     */
    @Override
    public void getColorCode(Context context, boolean isProgress, SplashFinishListener splashFinishListener) {
        if (isProgress) {
            splashFinishListener.onShowProgress();
        }
        String URL = ApiList.getColorCodes();
        JSONArray jsonArray = new JSONArray();
        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, URL, jsonArray, false, new DataObserver() {
            @Override
            public void onSuccess(Object classObject) {
                splashFinishListener.onHideProgress();
                try {
                    // success
                    JSONArray jsonArray = new JSONArray(classObject.toString());
                    if (jsonArray.length() > 0) {
                        // Only element 0 is read; an empty array stores nothing, leaving the
                        // decision to the fallback below.
                        JSONObject colorSetting = jsonArray.getJSONObject(0);
                        // A first element without a color_code object throws JSONException, which
                        // is caught, so nothing is stored and the asset fallback can apply.
                        JSONObject jsonObject = colorSetting.getJSONObject("color_code");
                        // The same JSON text goes to the "colorCode" preference and to
                        // ColorConfig.
                        PrefHelper.getInstance().setString("colorCode", jsonObject.toString());

                        if (jsonObject.toString() != null && !jsonObject.toString().isEmpty()) {
                            ColorConfig.getInstance().storeConfigPrefString(jsonObject.toString());
                            Debug.trace("Stored Color Config", "=>" + ColorConfig.getInstance().getConfigPrefString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Mirrors the instance config fallback: if ColorConfig still holds "{}" after the
                // server step, including after a caught exception, colorConfig.json from assets is
                // stored instead.
                if (ColorConfig.getInstance().getConfigPrefString().equals(new JSONObject().toString())) {
                    String config = Utils.getJsonDataFromAsset(context, "colorConfig.json");
                    Debug.trace("Config", "=>" + config);
                    if (config != null && !config.isEmpty()) {
                        ColorConfig.getInstance().storeConfigPrefString(config);
                        Debug.trace("Stored Config", "=>" + ColorConfig.getInstance().getConfigPrefString());
                    }
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                // The asset fallback is not run on this path, so ColorConfig keeps whatever it
                // held before.
                splashFinishListener.onHideProgress();
                splashFinishListener.onFailure(message, errorCode);
            }
        });

        // Called right after the color request is queued, not from its callback, so both requests
        // are in flight together; with isProgress true, onShowProgress is called twice and each
        // response hides progress on its own.
        getLanguages(context, isProgress, splashFinishListener);
    }

    public void getLanguages(Context context, boolean isProgress, SplashFinishListener splashFinishListener) {
        if (isProgress) {
            splashFinishListener.onShowProgress();
        }
        String URL = ApiList.getLanguages();
        // Sent as a GET, with an empty JSON object passed as its body.
        final JSONObject jsonObject = new JSONObject();
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, URL, jsonObject, false, new DataObserver() {
            @Override
            public void onSuccess(Object classObject) {
                splashFinishListener.onHideProgress();
                try {
                    // The raw response text is stored unparsed under key_saved_message_list, and
                    // each later successful response replaces it.
                    PrefHelper.getInstance().setString("key_saved_message_list", classObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                // A failed language request reaches the same onFailure as the settings and color
                // requests, so the listener can tell them apart only by message and code.
                splashFinishListener.onHideProgress();
                splashFinishListener.onFailure(message, errorCode);
            }
        });
    }
}
