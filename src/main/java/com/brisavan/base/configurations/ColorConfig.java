/*
 * Supplies theme colours for the UI from a JSON object kept in preferences under "app_color_json".
 * getInstance creates the single instance and, when the shared static colorJson is still null,
 * parses the stored string into it. storeConfigPrefString saves a new string and reparses it, so
 * later getters see it at once. Each themed getter looks up one key in colorJson and passes that
 * value, with a resource colour, to Resource.getColor. The black, white and drawer getters use
 * resources only.
 */
package com.brisavan.base.configurations;

import android.content.res.ColorStateList;

import com.brisavan.base.R;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.Validation;
import com.brisavan.base.utils.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class ColorConfig {

    private static ColorConfig mInstance;
    public static String
            colorTitleText = "colorTitleText"
            , colorDescriptionText = "colorDescriptionText"
            , colorCategoryText = "colorCategoryText"
            , colorButtonText = "colorButtonText"
            , colorIcons = "colorIcons"
            , colorPrimaryText = "colorPrimaryText";
    /**
     * Parsed colours shared by all getters. It stays null until getInstance first loads it, and it
     * keeps its old contents when a stored string fails to parse.
     */
    static JSONObject colorJson;

    /**
     * Returns an empty object when the stored string fails Validation.isValidString or does not
     * parse. In that case every getter receives "" for its key.
     */
    private JSONObject getColor() {
        String colorJsonString;
        JSONObject colorJson = new JSONObject();
        try {
            colorJsonString = getConfigPrefString();
            if (Validation.isValidString(colorJsonString)) {
                colorJson = new JSONObject(colorJsonString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return colorJson;
    }

    public String getConfigPrefString() {
        return PrefHelper.getInstance().getString("app_color_json", new JSONObject().toString());
    }

    /**
     * The preference is written before parsing, so a malformed string is still saved. colorJson
     * then keeps its previous contents, because getInstance reloads only while it is null.
     */
    public void storeConfigPrefString(String color) {
        PrefHelper.getInstance().setString("app_color_json", color);
        try {
            colorJson = new JSONObject(color);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The getters read colorJson directly, so callers reach them through here. The null check
     * means the stored string is loaded once and not on every call.
     */
    public static ColorConfig getInstance() {
        if (mInstance == null) {
            mInstance = new ColorConfig();
        }
        if (colorJson == null) {
            colorJson = mInstance.getColor();
        }
        return mInstance;
    }

    public static String colorPrimary = "colorPrimary";
    public static String colorPrimaryDark = "colorPrimaryDark";
    public static String colorSecondary = "colorSecondary";

    public int getTitleColor() {
        return Resource.getColor(colorJson.optString(colorTitleText, ""), R.color.colorTitleText);
    }

    public ColorStateList getTitleColorState() {
        return Resource.getColorState(colorJson.optString(colorTitleText), R.color.colorTitleText);
    }

    public int getPrimaryColor() {
        return Resource.getColor(colorJson.optString(colorPrimary, ""), R.color.colorPrimary);
    }

    public int getSecondaryColor() {
        return Resource.getColor(colorJson.optString(colorSecondary, ""), R.color.colorSecondary);
    }

    public int getCategoryColor() {
        return Resource.getColor(colorJson.optString(colorCategoryText, ""), R.color.colorCategoryText);
    }

    public int getDescriptionColor() {
        return Resource.getColor(colorJson.optString(colorDescriptionText, ""), R.color.colorDescriptionText);
    }

    public int getButtonTextColor() {
        return Resource.getColor(colorJson.optString(colorButtonText, ""), R.color.colorButtonText);
    }

    public int getIconsColor() {
        return Resource.getColor(colorJson.optString(colorIcons, ""), R.color.colorIcons);
    }

    public int getPrimaryTextColor() {
        return Resource.getColor(colorJson.optString(colorPrimaryText, ""), R.color.colorPrimaryText);
    }

    public int getDrawerMenuTitleColor() {
        return Resource.getColor(R.color.black);
    }

    public int getBlackColor() {
        return Resource.getColor(R.color.black);
    }

    public int getWhiteColor() {
        return Resource.getColor(R.color.white);
    }

}
