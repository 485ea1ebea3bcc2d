/*
 * Centralizes the REST endpoints the app calls, mostly on one API host, with share links on a
 * separate management host. Listing builders put where-filters, includes, ordering and paging into
 * query strings, and most end with getFilter for skip and limit. Ordering indices come from a
 * local counter so that several sort keys keep their priority. Image URLs carry the current user's
 * API token and go through RestClient.withApiOrigin before being returned.
 */
package com.brisavan.base.api;

import android.net.Uri;
import android.util.Log;

import com.brisavan.base.bean.FilterProductBean;
import com.brisavan.base.bean.FilterRequestProductBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.Debug;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Builds endpoint URLs as plain strings. Values are appended exactly as given, with no encoding,
 * except the product search text, which is encoded as a query value. A few methods return only a
 * path with no host.
 */
public class ApiList {

    public static final Boolean IS_OTP_DISPLAY = true;

 
    /**
     * Share links use the management host's store paths, /store/p/ for products and /store/o/ for
     * orders, not the API host.
     */
    public static String getProductShareUrl(String productId) {
        return "https://manage.example" + "/store/p/" + productId;
    }

    public static String getOrderShareUrl(String orderId) {
        return "https://manage.example" + "/store/o/" + orderId;
    }

    /**
     * Returns only the paging fragment, starting with &, so it must follow a query that already
     * has a ?. Example: skip 20 and limit 10 give &filter[skip]=20&filter[limit]=10.
     */
    public static String getFilter(int skip, int limit) {
        return "&"+"filter"+"[skip]="+skip+"&filter[limit]="+limit;
    }

    /**
     * Orders for one user at the given inshoppingcart value, with order details included, newest
     * first, then paged.
     */
    public static String getOrderListing(UUID strUserId, int userCart, int skip, int limit) {
        return "https://api.example/api/" +  "orders?filter[where][userId]="+ strUserId +"&filter[where][inshoppingcart]="+ userCart +"&filter[include]=orderdetails&filter[order][0]=created DESC"+getFilter(skip,limit);
    }

    /**
     * Dates sort ascending only when the filter's date is the string 0, compared ignoring case;
     * any other value, or no filter object, sorts newest first. When a filter object is passed,
     * its getDate must be non-null.
     */
    public static String getRequestProductListing(UUID userId, int userCart, FilterRequestProductBean filterObject, int skip, int limit){
        String str = "https://api.example/api/" + "orders?filter" + "[where]" + "[userId]=" + userId + "&filter[where][inshoppingcart]=" + userCart + "&filter[include]=orderdetails";
        str += "&filter[include]=category";
        if (filterObject != null) {
            if (filterObject.getDate().equalsIgnoreCase(String.valueOf(0))) {
                str += "&filter[order][0]=created ASC";
            } else {
                str += "&filter[order][0]=created DESC";
            }
        } else {
            str += "&filter[order][0]=created DESC";
        }
        str += getFilter(skip, limit);
        Log.d("getRequestPro", str);
        return str;
    }

    /**
     * j++ yields 0, so the only ordering key is index 0, ascending by created. The pincode clause
     * is added only for a non-empty pincode, and pincode must not be null. No paging is applied.
     */
    public static String getCartListing(UUID strUserId, int userCart, String pincode) {
        int j = 0;
        return "https://api.example/api/" + "orders?filter[where][userId]="+ strUserId +"&filter[where][inshoppingcart]="+ userCart
                +"&filter[order]["+ j++ +"]=created"
                + (!pincode.isEmpty() ? "&filter[where][pincode]=" + pincode : "");
    }

    public static String getUserById(UUID strUserId) {
        return "https://api.example/api/" + "users/" + strUserId;
    }

    public static String getNotificationCounter(UUID strUserId) {
        return "https://api.example/api/" + "commoncounters?filter[where][userId]=" + strUserId;
    }

    /**
     * Appends the current user's API token as access_token, or an empty token when no UserModel
     * instance exists; the result is what RestClient.withApiOrigin returns for that URL.
     */
    public static String getProductImage(String strImage) {
        return RestClient.withApiOrigin("https://api.example/api/" + "containers/" + "productmedia-963695" + "/download/" + strImage + "?" + "access_token=" +
                (UserModel.getInstance() != null ? UserModel.getInstance().getUserApiToken() : ""));
    }

    /**
     * Same pattern as getProductImage, for the profile picture container.
     */
    public static String getProfileImage(String strImage) {
        return RestClient.withApiOrigin("https://api.example/api/" + "containers/" + "profilepic-963695" + "/download/" + strImage + "?" + "access_token=" +
                (UserModel.getInstance() != null ? UserModel.getInstance().getUserApiToken() : ""));
    }

    /**
     * Same pattern as getProductImage, for the request-product container.
     */
    public static String getRequestProductImage(String strImage) {
        return RestClient.withApiOrigin("https://api.example/api/" + "containers/" + "requestproduct-963695" + "/download/" + strImage + "?" + "access_token=" +
                (UserModel.getInstance() != null ? UserModel.getInstance().getUserApiToken() : ""));
    }

    /**
     * Builds the catalogue query for active products (productstatus 1) with brand, media and
     * category included. A search term replaces the base string instead of appending to it, so it
     * has to run before every other clause is added.
     */
    public static String getProductListing(FilterProductBean filterObject, int skip, int limit) {

        String str = "https://api.example/api/" + "products?filter[include]=productbrand&filter" + "[include]=productmedia&filter" + "[include]=category&filter[where][productstatus]=" + 1;

        if (filterObject != null) {
            // A search term rebuilds the base with a name "like" match, wrapped in % (sent as %25)
            // on both sides and encoded as a query value, so "&", "#" or "+" stay in the term.
            if (filterObject.getStrSearch() != null && !filterObject.getStrSearch().isEmpty()) {
                str = "https://api.example/api/" + "products?filter[include]=productbrand&filter" + "[include]=productmedia&filter"
                        + "[include]=category&filter[where][productstatus]=" + 1 + "&filter" + "[where]" + "[name][like]="
                        +"%25"+ Uri.encode(filterObject.getStrSearch()) +"%25";
            }

            // A sub-category takes precedence over a main category, and an id whose text is 0
            // counts as no selection.
            if (filterObject.getSubCategoryId() != null && !filterObject.getSubCategoryId().toString().isEmpty() &&
                    !filterObject.getSubCategoryId().toString().equalsIgnoreCase("0")) {
                str += "&filter" + "[where]" + "[categoryId]=" + filterObject.getSubCategoryId();
            } else if (filterObject.getCategoryId() != null && !filterObject.getCategoryId().toString().isEmpty() &&
                    !filterObject.getCategoryId().toString().equalsIgnoreCase("0")) {
                str += "&filter" + "[where]" + "[maincategory]=" + filterObject.getCategoryId();
            }

            // i numbers the ordering keys, so a price sort, when set, takes index 0 and the sort
            // type follows. Example: isHighToLow with sortType 2 gives order[0]=price DESC then
            // order[1]=sellcounter DESC; sortType 2 alone gives order[0]=sellcounter DESC.
            int i = 0;

            // Only the exact strings isLowToHigh and isHighToLow add a price key; any other value
            // adds nothing.
            if (filterObject.getIsPrice() != null && !filterObject.getIsPrice().isEmpty()) {
                if (filterObject.getIsPrice().equals("isLowToHigh")) {
                    str += "&filter[order][" + i++ +"]=price";
                } else if (filterObject.getIsPrice().equals("isHighToLow")) {
                    str += "&filter[order][" + i++ + "]=price DESC";
                }
            }

            // Sort type 1 means newest first and 2 means sellcounter descending; 0 and any other
            // value add no key.
            if (filterObject.getSortType() != 0) {
                if (filterObject.getSortType() == 1) {
                    str += "&filter[order][" + i++ + "]=created DESC";
                } else if (filterObject.getSortType() == 2) {
                    str += "&filter[order][" + i++ + "]=sellcounter DESC";
                }
            }
        }
        // Paging is applied whether or not a filter object was given.
        str += getFilter(skip, limit);
        Debug.trace("getProductListing" + str);
        return str;
    }


    /**
     * Active sub-categories (isCategory 0) under the given parent, sorted by name, without paging.
     */
    public static String getSubCategoryListing(UUID parentId) {
        return "https://api.example/api/" + "categories?filter[where][categorystatus]="+ 1 +"&filter[where][isCategory]=0&filter[where][parentId]="+ parentId +"&filter[order]=name";
    }

 
    /**
     * One user's notifications with the notification and its order included, newest first, paged.
     */
    public static String getNotificationListing(UUID strUserId, int skip, int limit) {
        return "https://api.example/api/" + "notificationreceivers?filter[where][userId]="+ strUserId +"&filter[include]=notification"
                + "&filter[include]=order&filter[order][0]=created DESC"+getFilter(skip,limit);
    }

    public static String getOrderDetails(UUID orderId) {
        return "https://api.example/api/" + "orders/" + orderId +"?filter[include]=orderdetails&filter[include]=productmedia";
    }

 
    public static String getEditOrderDetails(UUID orderId) {
        // The boolean concatenates as the text true, giving ?filter[iseditable]=true.
        return "https://api.example/api/" + "orders/" + orderId +"?filter[iseditable]="+ true;
    }

    /**
     * filterObject must be non-null. Each sort key is added only when its key is present, and the
     * date key always comes before the amount key. Example: isDateAscending false and
     * isPriceLowToHigh true give order[0]=created DESC and order[1]=totalamount.
     */
    public static String getFilterOrder(UUID userId, int userCart, JSONObject filterObject, int skip, int limit) {
        int i = 0;

        StringBuilder str = new StringBuilder("https://api.example/api/");
        str.append("orders");
        str.append("?filter[where][userId]=");
        str.append(userId);
        str.append("&filter[where][inshoppingcart]=");
        str.append(userCart);
        str.append("&filter[include]=orderdetails");

        if (filterObject.has("isDateAscending")) {
            // optBoolean gives false for a value that is neither a boolean nor the text true, so
            // such a value sorts descending.
            if (filterObject.optBoolean("isDateAscending")) {
                str.append("&filter[order][");
                str.append(i++);
                str.append("]=created");
            } else {
                str.append("&filter[order][");
                str.append(i++);
                str.append("]=created");
                str.append(" DESC");
            }
        }

        if (filterObject.has("isPriceLowToHigh")) {
            if (filterObject.optBoolean("isPriceLowToHigh")) {
                str.append("&filter[order][");
                str.append(i++);
                str.append("]=totalamount");
            } else {
                str.append("&filter[order][");
                str.append(i++);
                str.append("]=totalamount");
                str.append(" DESC");
            }
        }

        if (filterObject.has("orderStatus")) {
            // optInt falls back to 0 when the value is not a number, which then filters on status
            // 0.
            int orderStatus = filterObject.optInt("orderStatus");
            str.append("&filter[where][orderstatus]=");
            str.append(orderStatus);
        }

        str.append(getFilter(skip, limit));
        return str.toString();
    }

   
    public static String editCartListing(UUID strOrderId, boolean isOrderEdit) {
        // The edit flag adds ?filter[orderedit]=true; without it the URL is the bare order
        // resource.
        return "https://api.example/api/" + "orders/" + strOrderId + (isOrderEdit ? "?filter[orderedit]="+ true +"" : "");
    }

    public static String sendCartCounterPushNotification(UUID strUserId) {
        return "https://api.example/api/" + "users/cartpush?userId=" + strUserId;
    }

    public static String setProfilePic(UUID strUserId) {
        return "https://api.example/api/" + "users/" + strUserId;
    }

    public static String updateNotificationStatus(UUID roleId) {
        return "https://api.example/api/" + "usermetaauths/" + roleId;
    }

    public static String getNotificationStatus(UUID strUserId) {
        return "https://api.example/api/" + "usermetaauths/findOne?filter[where][userId]=" + strUserId;
    }

    public static String getRequestProduct(UUID strUserId) {
        return "https://api.example/api/" + "orders/" + strUserId +"?filter[include]=productmedia&filter[include]=category";
    }

    public static String getSingleProduct(UUID productId) {
        return "https://api.example/api/" + "products/getSingleProduct?id=" + productId +"&filter[where][productstatus]="+ 1;
    }

    /**
     * Unlike getOrderListing, no user id is sent: orders are filtered only by inshoppingcart,
     * newest first, and paged.
     */
    public static String getOrderListingSalesman(int userCart, int skip, int limit) {
        return "https://api.example/api/" + "orders/salesmanOrderListingWithFilter?"
                + "&filter[where][inshoppingcart]="+ userCart +"&filter[include]=orderdetails&filter[order][0]=created DESC"+getFilter(skip,limit);
    }

    /**
     * Takes the same keys as getFilterOrder plus OrderCity, but sort keys are named by field
     * (order[date], order[totalamount]) instead of numbered, and the date sort uses date rather
     * than created. The city id is appended as the raw optString value.
     */
    public static String getOrderListingSalesmanFilter(int userCart, JSONObject filterObject, int skip, int limit) {

        StringBuilder str = new StringBuilder("https://api.example/api/");
        str.append("orders");
        str.append("/salesmanOrderListingWithFilter");
        str.append("?filter[where][inshoppingcart]=");
        str.append(userCart);
        str.append("&filter[include]=orderdetails");

        if (filterObject.has("isDateAscending")) {
            if (filterObject.optBoolean("isDateAscending")) {
                str.append("&filter[order][date]=date ASC");
            } else {
                str.append("&filter[order][date]=date DESC");
            }
        }

        if (filterObject.has("isPriceLowToHigh")) {
            if (filterObject.optBoolean("isPriceLowToHigh")) {
                str.append("&filter[order][totalamount]=totalamount");
            } else {
                str.append("&filter[order][totalamount]=totalamount DESC");
            }
        }

        if (filterObject.has("orderStatus")) {
            int orderStatus = filterObject.optInt("orderStatus");
            str.append("&filter[where][orderstatus]=");
            str.append(orderStatus);
        }

        if (filterObject.has("OrderCity")) {
            String cityId = filterObject.optString("OrderCity");
            str.append("&filter[where][cityId]=");
            str.append(cityId);
        }

        str.append(getFilter(skip, limit));
        return str.toString();
    }

 
    public static String editOrderNotes() {
        return "https://api.example/api/" + "orders";
    }

    public static String getBestSellingProducts() {
        // The five active products with the highest sellcounter; skip and limit are written inline
        // rather than through getFilter.
        return "https://api.example/api/" + "products?filter[include]=productbrand&filter[include]=productmedia&filter[where][productstatus]="+ 1 + "&filter[skip]=0&filter[limit]="+ 5 +"&filter[order][0]=sellcounter DESC";
    }

    public static String getCategoryListing() {
        // Active top-level categories (isCategory 1), sorted by name.
        return "https://api.example/api/" + "categories?filter[where][categorystatus]="+ 1 +"&filter[where][isCategory]=1&filter[order]=name";
    }

    public static String getCityListing() {
        // Relative path with no host, like getLogOut, getSignIn, getSingUp and postFeedback; the
        // same masterdetailId also scopes getColorCodes and getLanguages.
        return "cities?filter[where][masterdetailId]=" + "7a7057bb-f06c-4f55-80f8-6b27e842627c";
    }

    public static String getColorCodes() {
        return "https://api.example/api/" + "settings/getColorCode?filter[where][masterdetailId]=" + "7a7057bb-f06c-4f55-80f8-6b27e842627c";
    }
 
    public static String getContactUs() {
 
        // Merchant information is selected through the registerallow field of settings.
        return "https://api.example/api/"+"settings?filter[where][registerallow]=Merchant_Information";
    }

    public static String getLanguages() {
        return "https://api.example/api/" + "languages/getLanguage?filter[key]=Android_Language&filter[where][masterdetailId]=" + "7a7057bb-f06c-4f55-80f8-6b27e842627c";
    }

    public static String getLatestProducts() {
        // The 10 newest active products, newest first.
        return "https://api.example/api/" + "products?filter[include]=productbrand&filter[include]=productmedia&filter[where][productstatus]="+ 1 + "&filter[skip]=0&filter[limit]="+ 10 +"&filter[order][0]=created DESC";
    }

    public static String getLogOut() {
        return "users/logout";
    }

    public static String getOrderStatuses() {
        return "https://api.example/api/" + "orderstatuses";
    }

    public static String getSettings() {
        return "https://api.example/api/" + "settings";
    }

    public static String getSignIn() {
        return "users/login";
    }

    public static String getSingUp() {
        return "users";
    }

    public static String getSingleCategory() {
        return "https://api.example/api/" + "categories/getcategory";
    }

    public static String postFeedback() {
        return "feedbacks";
    }

    public static String setAddToCart() {
        return "https://api.example/api/" + "orders/addtocart";
    }

    public static String setCancelOrder() {
        return "https://api.example/api/" + "orders/cancelOrder";
    }

    public static String setPlaceOrder() {
        return "https://api.example/api/" + "orders/placeOrder";
    }

    public static String setProductInquiry() {
        return "https://api.example/api/" + "orders/productInquiry";
    }


    public static String setRepeatOrder() {
        return "https://api.example/api/" + "orders/repeatOrder";
    }

    public static String setRequestProduct() {
        return "https://api.example/api/" + "orders/requestProduct";
    }

    public static String setShortenUrl() {
        return "https://api.example/api/" + "products/shortnewURL";
    }

    public static String uploadProfileImage() {
        // Upload targets use the same container names as the download URLs from getProfileImage
        // and getRequestProductImage.
        return "https://api.example/api/" + "containers/" + "profilepic-963695" + "/upload";
    }

    public static String uploadReqeustProductImage() {
        return "https://api.example/api/" + "containers/" + "requestproduct-963695" + "/upload";
    }
}
