/*
 * Builds a PATCH request that applies a list of cart line changes (additions, quantity updates,
 * deletions) to a cart, and, unless inquiry mode is on, recomputes the base price, discount,
 * shipping, GST tax and total from those lines. It also fetches an order for editing with a GET
 * request. Both methods can show progress before the call and hide it on every server reply. Each
 * then reports exactly one success or failure through the EditOrderListener passed in.
 */
package com.brisavan.base.orders.editorder;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.CartUpdateChangesBean;
import com.brisavan.base.bean.MerchantInfoBean;
import com.brisavan.base.bean.OrderModel;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.cart.checkout.CheckoutInteractor;
import com.brisavan.base.component.DateFormatConversion;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.Validation;
import com.brisavan.base.configurations.Config;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditOrderInteractorImpl implements EditOrderInteractor {
    @Override
    public void updateCartDetails(Context context, UUID userId, UUID cartId, final OrderModel orderModel, double subTotal, String shippingCharges, final int isInCart, List<CartUpdateChangesBean> cartItem, final int position, boolean isProgress, final EditOrderListener editOrderListener) {
        // Single-element arrays let the loop record whether any line was deleted or changed
        // quantity, and the quantity of an updated line. They are copied to final locals before
        // the request so the anonymous callback can read them.
        final boolean[] isDeleted = {false};
        final boolean[] isQuantityChanged = {false};
        final int[] quantity = {0};
        if (isProgress) {
            editOrderListener.onShowProgress();
        }

        String url = ApiList.editCartListing(cartId, true);
        JSONArray jsonArray = new JSONArray();
        // the base price is rebuilt from the cart items only
        double totalSubTotal = 0;
        JSONObject params = new JSONObject();

        try {
            // Each change becomes at most one payload entry, chosen in the order added, updated,
            // deleted. A line with none of these flags set is not sent, but it still counts toward
            // the base price below.
            for (int i = 0; i < cartItem.size(); i++) {
                CartUpdateChangesBean cartChanges = cartItem.get(i);
                if (cartChanges.getIsAdded() == 1) {
                    JSONObject jsonObValues = new JSONObject();
                    jsonObValues.put("quantity", cartChanges.getOrderDetailsQty());
                    jsonObValues.put("productId", 0);
                    jsonObValues.put("amount", cartChanges.getOrderDetailsAmount());
                    jsonObValues.put("orderId", cartId);
                    jsonArray.put(jsonObValues);
                } else if (cartChanges.getIsUpdated() == 1) {
                    isQuantityChanged[0] = true;
                    // Each updated line overwrites this value, so only the last updated line's
                    // quantity reaches the callback.
                    quantity[0] = cartChanges.getOrderDetailsQty();
                    JSONObject jsonObValues = new JSONObject();
                    jsonObValues.put("id", cartChanges.getOrderDetailsId());
                    jsonObValues.put("quantity", cartChanges.getOrderDetailsQty());
                    jsonArray.put(jsonObValues);
                } else if (cartChanges.getIsDeleted() == 1) {
                    isDeleted[0] = true;
                    JSONObject jsonObValues = new JSONObject();
                    jsonObValues.put("id", cartChanges.getOrderDetailsId());
                    // A deleted line is marked by a deletedAt timestamp of the current time,
                    // formatted with a literal Z suffix.
                    jsonObValues.put("deletedAt", DateFormatConversion.dateToStringConversion(new Date(),
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                    jsonArray.put(jsonObValues);
                }


                // The base price sums quantity times amount over added, updated and unchanged
                // lines, and a line flagged only as deleted adds nothing. Example: 2 x 100
                // (updated), 1 x 50 (unchanged) and 3 x 20 (deleted) give 250.
                if (cartChanges.getIsUpdated() == 1) {
                    totalSubTotal = totalSubTotal + (cartChanges.getOrderDetailsQty() * cartChanges.getOrderDetailsAmount());
                } else if (cartChanges.getIsAdded() == 1) {
                    totalSubTotal = totalSubTotal + (cartChanges.getOrderDetailsQty() * cartChanges.getOrderDetailsAmount());
                } else if (cartChanges.getIsUpdated() == 0
                        && cartChanges.getIsAdded() == 0
                        && cartChanges.getIsDeleted() == 0) {
                    totalSubTotal = totalSubTotal + (cartChanges.getOrderDetailsQty() * cartChanges.getOrderDetailsAmount());
                }
            }

            params.put("userId", userId);
            params.put("inshoppingcart", isInCart);
            params.put("orderdetails", jsonArray);
            double discountPrice = 0, finalAmout, totoalAmountWithoutDiscount;
            // In inquiry mode only userId, inshoppingcart and orderdetails are sent, with no
            // price, discount, shipping, tax or total fields.
            if (!Config.getInstance().isInquiryMode()) {
                params.put("baseprice", totalSubTotal);

                // The order's discount is a JSON string whose integer percentage field drives the
                // discount. Malformed JSON, a missing field or a zero percentage means no
                // discountDetails is sent and nothing is subtracted.
                if (Validation.isValidString(orderModel.getDiscount())) {
                    JSONObject discountObj;

                    double discountPercentage = 0;
                    try {
                        discountObj = new JSONObject(orderModel.getDiscount());

                        if (discountObj.has("percentage")) {
                            discountPercentage = discountObj.getInt("percentage");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (discountPercentage > 0) {

                        double perPrice = discountPercentage / 100d;
                        // The discount is truncated to a whole number: 10 percent of 255.5 is
                        // 25.55, stored as 25.
                        discountPrice = (int) (perPrice * totalSubTotal);

                        JSONObject discountDetails = new JSONObject();
                        discountDetails.put("percentage", discountPercentage);
                        discountDetails.put("price", discountPrice);
                        params.put("discountDetails", discountDetails);
                    }
                }

                CheckoutInteractor checkoutInteractor = new CheckoutInteractor();
                // shippingCharges must parse as a number, because Double.parseDouble throws
                // NumberFormatException otherwise and only JSONException is caught here. The
                // shipping amount comes from CheckoutInteractor, given those charges and the base
                // price.
                double shippingAmount = checkoutInteractor.getShippingprice(Double.parseDouble(shippingCharges), totalSubTotal);
                params.put("shippingprice", shippingAmount + "");

                // Tax is added only when the GSTEnabled preference is set and merchant GST rates
                // are stored. Otherwise the total is base price plus shipping minus discount.
                if (PrefHelper.getInstance().getBoolean("GSTEnabled", false)) {
                    String merchantJsonString = PrefHelper.getInstance().getString("gst_merchant_info", "");

                    if (!merchantJsonString.isEmpty()) {
                        double cgstPer = 0, igstPer = 0, sgstPer = 0;
                        Gson gson = new Gson();
                        MerchantInfoBean merchantInfoBean = gson.fromJson(merchantJsonString, MerchantInfoBean.class);
                        cgstPer = merchantInfoBean.getCGST();
                        sgstPer = merchantInfoBean.getSGST();
                        igstPer = merchantInfoBean.getIGST();

                        // The country is taken from the billing address JSON when there is one. If
                        // that JSON fails to parse, or there is no billing address, the user's
                        // country name is used. A billing address without countryname yields an
                        // empty string, which takes the IGST branch.
                        String userCountry = "";
                        if (Validation.isValidString(UserModel.getInstance().getBillingaddress())) {
                            try {
                                JSONObject jsonObject = new JSONObject(UserModel.getInstance().getBillingaddress());
                                userCountry = jsonObject.optString("countryname");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                userCountry = UserModel.getInstance().getCountryname();
                            }
                        } else {
                            userCountry = UserModel.getInstance().getCountryname();
                        }

                        double totalAmount = 0, taxAmount = 0, cgstAmount = 0, sgstAmount = 0;

                        JSONObject tax = new JSONObject();

                        // outside India IGST applies, inside India CGST and SGST
                        if (!userCountry.toLowerCase().equals("india")) {
                            if (igstPer != 0) {
                                double igstAmount = (totalSubTotal * igstPer) / 100;
                                taxAmount = taxAmount + (igstAmount);
                            }
                            totalAmount = totalSubTotal + taxAmount;
                            try {
                                tax.put("igst", igstPer);
                                tax.put("igstPrice", taxAmount);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Example: a base of 1000 with CGST 9 and SGST 9 gives 90 + 90 = 180
                            // tax and 1180 before shipping. With shipping 50 and a discount of
                            // 100, the total is 1130.
                            if (cgstPer != 0) {
                                cgstAmount = (totalSubTotal * cgstPer) / 100;
                                taxAmount = taxAmount + cgstAmount;
                            }
                            if (sgstPer != 0) {
                                sgstAmount = (totalSubTotal * sgstPer) / 100;
                                taxAmount = taxAmount + sgstAmount;
                            }
                            totalAmount = totalSubTotal + taxAmount;
                            try {
                                tax.put("cgst", cgstPer);
                                tax.put("sgst", sgstPer);

                                tax.put("cgstPrice", cgstAmount);
                                tax.put("sgstPrice", sgstAmount);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        params.put("tax", tax);
                        // Tax is computed on the undiscounted base price, and the discount is
                        // taken only from the final total.
                        finalAmout = totalAmount + shippingAmount - discountPrice;
                        params.put("totalamount", finalAmout);
                    } else {
                        totoalAmountWithoutDiscount = totalSubTotal + shippingAmount;
                        finalAmout = totoalAmountWithoutDiscount - discountPrice;
                        params.put("totalamount", finalAmout);
                    }
                } else {
                    totoalAmountWithoutDiscount = totalSubTotal + shippingAmount;
                    finalAmout = totoalAmountWithoutDiscount - discountPrice;
                    params.put("totalamount", finalAmout);
                }
            }

            Debug.trace("updateOrderDetails", params.toString());
        } catch (JSONException e) {
            // A JSONException stops building params, but the request below is still sent with
            // whatever fields were added so far.
            e.printStackTrace();
        }

        final boolean finalIsDeleted = isDeleted[0];
        final boolean finalIsQuantityChanged = isQuantityChanged[0];
        final int finalQuantity = quantity[0];
        // The request is asynchronous. Both callbacks hide progress first, even when isProgress
        // was false and progress was never shown.
        RestClient.getInstance().postJSONObjectRequest(context,
                Request.Method.PATCH, url,
                params, true, new DataObserver() {
                    @Override
                    public void onSuccess(Object object) {

                        editOrderListener.onHideProgress();
                        // cartCounter stays 0 when the response lacks that field or is not a JSON
                        // object.
                        int cartCounter = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(object.toString());
                            if (jsonObject.has("cartCounter"))
                                cartCounter = jsonObject.getInt("cartCounter");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // isInCart values 0 and 2 get the per-line callback, carrying the deletion
                        // and quantity values and the caller's position. Any other value gets the
                        // whole-cart callback with only the counter.
                        if (isInCart != 0 && isInCart != 2)
                            editOrderListener.onSuccessOfUpdateOrderDetails(cartCounter);
                        else
                            editOrderListener.onSuccessOfSingleUpdateOrderDetails(finalIsDeleted, position, finalIsQuantityChanged, finalQuantity, cartCounter);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        editOrderListener.onHideProgress();
                        editOrderListener.onFailureOfUpdateOrderDetails(message, code);
                    }
                });
    }

    @Override
    public void getEditOrderDetails(Context context, UUID orderId, boolean isProgress, final EditOrderListener editOrderListener) {
        if (isProgress) {
            editOrderListener.onShowProgress();
        }
        // The fetch goes through the same JSON request helper as a GET with an empty body.
        String url = ApiList.getEditOrderDetails(orderId);
        JSONObject params = new JSONObject();
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, url,
                params, true, new DataObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        editOrderListener.onHideProgress();

                        try {
                            JSONObject jsonObject = new JSONObject(object.toString());

                            // The response is mapped onto OrderModel with the application's shared
                            // Gson. A response that is not a JSON object is reported as an
                            // edit-detail failure with code 1.
                            OrderModel orderModel = MyApplication.getInstance().getGson().fromJson(jsonObject.toString(),
                                    new TypeToken<OrderModel>() {
                                    }.getType());

                            editOrderListener.onSuccessOfEditOrderDetail(orderModel);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            editOrderListener.onFailureOfEditOrderDetail(e.getMessage(), 1);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        editOrderListener.onHideProgress();
                        editOrderListener.onFailureOfEditOrderDetail(message, code);
                    }
                });
    }
}
