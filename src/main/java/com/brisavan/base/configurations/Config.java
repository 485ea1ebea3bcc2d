/*
 * Answers feature-flag questions for the app from shared preferences. Some flags are plain
 * booleans under their own preference keys and default to false. The rest live in one JSON string
 * stored under "app_configuration", which isResult reparses on every call and reads as true only
 * for a key whose value is 1. Several getters share a source: three return the
 * "Catalogue_Jewellary" flag, and two read the same size-list key.
 */
package com.brisavan.base.configurations;

import com.brisavan.base.component.PrefHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Config {

    private static Config mInstance;

    /**
     * Keys looked up in the stored configuration JSON. A key missing from it makes its getter
     * return false.
     */
    private static String IS_APPROX_THERE_IN_CURRENCY = "isApproxThereInCurrency",
            IS_THERE_STARTER_POPUP = "isThereStarterPopup",
            IS_GST_COMPULSORY = "isGSTCompulsory",
            IS_NEEDED_TO_SHOW_SIZE_LIST = "isNeededToShowSizeList",
            IS_SAMPLE_REQUEST_ENABLE_FOR_ANY_PRODUCT = "isSampleRequestEnableForAnyProduct",
            IS_PRODUCT_VARIATIONS_LIST_THERE = "isProductVariationsListThere",
            IS_LOGO_HIDDEN_IN_SPLASH = "isLogoHiddenInSplash",
            IS_HIDE_UI_DEFAULT_QTY_SELECTION = "isHideUIDefaultQtySelection",
            IS_SHOW_ITEM_COUNT_ON_CATEGORY = "isShowItemCountOnCategory",
            IS_ADD_QTY_IN_VARIATION_NAME = "isAddQtyInVariationName",
            IS_SET_KEY_PRODUCT_DETAIL_LIST = "isSetKeyProductDetailList",
            IS_DELIVERY_CHARGES_LABEL = "isDeliveryChargesLabel",
            IS_SHOW_DOWNLOAD_BROCHURE = "isShowDownloadBrochure",
            IS_MULTI_LANGUAGE_SUPPORT = "isMultiLanguageSupport",
            IS_DETAIL_VIEW_ELECTRONICS_TYPE = "isDetailViewElectronicsType",
            IS_ADDRESS_ENABLED_FOR_INQUIRY_MODE = "isAddressEnabledForInquiryMode";

    public void setInquiryMode(boolean isMode) {
        PrefHelper.getInstance().setBoolean("is_inquiry", isMode);
    }

    public boolean isInquiryMode() {
        return PrefHelper.getInstance().getBoolean("is_inquiry", false);
    }

    public void setLoginWithEmail(boolean isMode) {
        PrefHelper.getInstance().setBoolean("is_login_with_email", isMode);
    }

    public boolean isLoginWithEmail() {
        return PrefHelper.getInstance().getBoolean("is_login_with_email", false);
    }

    public boolean isCatalogJewellery() {
        return PrefHelper.getInstance().getBoolean("Catalogue_Jewellary", false);
    }

    public static Config getInstance() {
        if (mInstance == null) {
            mInstance = new Config();
        }
        return mInstance;
    }

    /**
     * Defaults to "{}" so that, before any configuration is stored, every JSON-backed flag reads
     * false instead of failing to parse.
     */
    public String getConfigPrefString() {
        return PrefHelper.getInstance().getString("app_configuration", new JSONObject().toString());
    }

    /**
     * Stored as given, without parsing. A malformed string only shows up later, when isResult
     * catches the parse error and reports false for every key.
     */
    public void storeConfigPrefString(String config) {
        PrefHelper.getInstance().setString("app_configuration", config);
    }

    /**
     * Example: with {"isGSTCompulsory":1}, isGSTCompalsory returns true; with a value of 0 or 2,
     * or with the key absent, it returns false. A value that getInt cannot read as an int throws,
     * and the catch also yields false. Because the string is read and parsed on each call, a newly
     * stored configuration takes effect on the next call.
     */
    public boolean isResult(String key) {
        boolean val;
        JSONObject json;
        try {
            json = new JSONObject(getConfigPrefString());
            val = json.has(key) && (json.getInt(key) == 1);
        } catch (JSONException e) {
            val = false;
            e.printStackTrace();
        }

        return val;
    }

    /**
     * Not taken from the JSON configuration: this getter and the next two all return
     * isCatalogJewellery.
     */
    public boolean isGSTEnabled() {
        return isCatalogJewellery();
    }

    public boolean setUIOrientationOrderItem() {
        return isCatalogJewellery();
    }

    public boolean showUIBreakDownPrice() {
        return isCatalogJewellery();
    }

    public void setOpenStoreEnabled(boolean isEnabled) {
        PrefHelper.getInstance().setBoolean("is_open_store_enabled", isEnabled);
    }

    public boolean isOpenStoreEnabled() {
        return PrefHelper.getInstance().getBoolean("is_open_store_enabled", false);
    }

    public boolean isAddLabelApproxBeforePrice() {
        return isResult(IS_APPROX_THERE_IN_CURRENCY);
    }

    public boolean isIntroPopOpen() {
        return isResult(IS_THERE_STARTER_POPUP);
    }

    public boolean isGSTCompalsory() {
        return isResult(IS_GST_COMPULSORY);
    }

    /**
     * Reads the same key as showVariationAsSize, so for a given stored configuration both return
     * the same value.
     */
    public boolean setFalseBundlePurchase() {
        return isResult(IS_NEEDED_TO_SHOW_SIZE_LIST);
    }
    public boolean showVariationAsSize() {
        return isResult(IS_NEEDED_TO_SHOW_SIZE_LIST);
    }

    public boolean showSampleOrderRequest() {
        return isResult(IS_SAMPLE_REQUEST_ENABLE_FOR_ANY_PRODUCT);
    }

    public boolean showVariationAsList() {
        return isResult(IS_PRODUCT_VARIATIONS_LIST_THERE);
    }

    public boolean isLogoHiddenInSplash() {
        return isResult(IS_LOGO_HIDDEN_IN_SPLASH);
    }

    public boolean hideUIDefaultQtySelection() {
        return isResult(IS_HIDE_UI_DEFAULT_QTY_SELECTION);
    }

    public boolean isShowItemCountOnCategory() {
        return isResult(IS_SHOW_ITEM_COUNT_ON_CATEGORY);
    }

    public boolean isAddQtyInVariationName() {
        return isResult(IS_ADD_QTY_IN_VARIATION_NAME);
    }

    public boolean isSetKeyProductDetailList() {
        return isResult(IS_SET_KEY_PRODUCT_DETAIL_LIST);
    }

    public boolean isDeliveryChargesLabel() {
        return isResult(IS_DELIVERY_CHARGES_LABEL);
    }
    public boolean isShowDownloadBrochure() {
        return isResult(IS_SHOW_DOWNLOAD_BROCHURE);
    }
    public boolean isMultiLanguageSupport() {
        return isResult(IS_MULTI_LANGUAGE_SUPPORT);
    }
    public boolean isRedirectToNextViewProductDetail() {
        return isResult(IS_DETAIL_VIEW_ELECTRONICS_TYPE);
    }
    public boolean isAddressEnabledForInquiryMode() {
        return isResult(IS_ADDRESS_ENABLED_FOR_INQUIRY_MODE);
    }
}
