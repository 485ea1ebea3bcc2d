/*
 * Works out the shipping charge and the GST figures for checkout from settings stored in
 * preferences. getShippingprice reads flags and a JSON list of shipping rules and returns one
 * charge. The caller passes that charge, the order total and a billing address JSON string to
 * calculateGST. calculateGST splits tax into either IGST or CGST plus SGST and pushes every figure
 * through CheckoutListener instead of returning it. Both methods read PrefHelper on each call, so
 * changed preferences take effect on the next call.
 */
package com.brisavan.base.cart.checkout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.bean.MerchantInfoBean;
import com.brisavan.base.bean.ShippingChargesBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.Validation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutInteractor {

    /**
     * When pincode delivery is on, the charge passed in is returned unchanged. Otherwise that
     * argument is ignored and the result comes only from the stored rule list, falling back to 0
     * when shipping is off, the list is blank or empty, or no option fits.
     */
    public double getShippingprice(double charges, double orderTotal) {
        boolean isPincodeEnable = PrefHelper.getInstance().getBoolean("is_pincode_delivery", false);

        if (isPincodeEnable){
            return charges;
        }else {
            //get info from preferences
            boolean isShippingEnabled = PrefHelper.getInstance().getBoolean("shipping_charge_enabled", false);

            if (isShippingEnabled) {
                String strShippingInfo = PrefHelper.getInstance().getString("shipping_charge_info",  "");
                if (!strShippingInfo.isEmpty()){
                    //get charges from shipping info object
                    ArrayList<ShippingChargesBean> infoObject =  new ArrayList<>();
                    Type listType = new TypeToken<List<ShippingChargesBean>>() {}.getType();
                    Gson gson = new Gson();
                    infoObject = (ArrayList<ShippingChargesBean>)gson.fromJson(strShippingInfo, listType);
                    if (infoObject != null && infoObject.size() > 0){
                        // Only the first entry with id 3 and status 1 is used; the break below
                        // ends the scan even when none of its options match.
                        for (int i = 0; i < infoObject.size(); i++) {
                            //get charges by order total only (id = 3)
                            if (infoObject.get(i).getId() == 3 && infoObject.get(i).getStatus() == 1){
                                if (infoObject.get(i).getOptions() != null && infoObject.get(i).getOptions().size() > 0){
                                    //set shipping price according to min/max value of order total
                                    ArrayList<ShippingChargesBean.Option> options = (ArrayList<ShippingChargesBean.Option>) infoObject.get(i).getOptions();
                                    // Options are tried in stored order and the first match wins.
                                    // Example: options {min 0, max 499, charges 50} and {min 500,
                                    // open-ended, charges 0}; a total of 600 fails 600 <= 499,
                                    // then meets 600 >= 500, so 0 is returned. Both range ends are
                                    // inclusive, so a total of 499.5 fits neither.
                                    for (int j = 0; j < options.size(); j++) {
                                        // An option flagged this way has no upper bound and its
                                        // max value is not read.
                                        if (options.get(j).getMaxCondition() == true){
                                            //applies when order total is at least the min value
                                            if (orderTotal >= options.get(j).getMinValue()){
                                                charges = options.get(j).getCharges();
                                                return charges;
                                            }
                                        }else {
                                            //applies when min value <= order total <= max value
                                            if (orderTotal >= options.get(j).getMinValue() && orderTotal <= options.get(j).getMaxValue()){
                                                charges = options.get(j).getCharges();
                                                return charges;
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
            return 0;
        }

    }

    /**
     * When GST is on but no merchant info is stored, no listener method is called. When GST is off
     * only the three tax rows are hidden, and neither setTotalAmount nor setTaxJson is called.
     */
    public void calculateGST(double orderTotal, double charges, String billingAddress, CheckoutListener listener) {
        boolean isGSTEnable = PrefHelper.getInstance().getBoolean("GSTEnabled", false);
        if (isGSTEnable){
            //get info from preferences
            String strMerchantInfo = PrefHelper.getInstance().getString("gst_merchant_info", "");
            if (!strMerchantInfo.isEmpty()){
                //get tax rates from merchant info object
                MerchantInfoBean merchantInfo = new Gson().fromJson(strMerchantInfo, MerchantInfoBean.class);
                double cgstPrice, sgstPrice, igstPrice;
                double CGST = merchantInfo.getCGST();
                double SGST = merchantInfo.getSGST();
                double IGST = merchantInfo.getIGST();

                String countryName;
                //get country name from billing address json, falling back to the user's country
                if (Validation.isValidString(billingAddress)){
                    try {
                        JSONObject addJsonObj = new JSONObject(billingAddress);
                        // optString yields an empty string when the key is absent, which then
                        // counts as outside India and selects IGST.
                        countryName  = addJsonObj.optString("countryname");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        countryName  = UserModel.getInstance().getCountryname();
                    }
                }else {
                    countryName  = UserModel.getInstance().getCountryname();
                }

                //IGST outside India, CGST + SGST within India
                if (!countryName.toLowerCase().equals("india")) {
                    //use IGST
                    if (IGST != 0) {
                        // Example: a total of 1000 at IGST 18 gives 180, and with a charge of 50
                        // the total sent is 1230. Shipping is added after tax and is not itself
                        // taxed.
                        igstPrice = orderTotal * IGST / 100d;
                    } else {
                        igstPrice = 0;
                    }

                    // Both CGST and SGST rows are hidden before IGST is shown, so only one tax
                    // style is visible at a time.
                    listener.setCGSTListener(false, 0, 0);
                    listener.setSGSTListener(false, 0, 0);
                    listener.setIGSTListener(true, IGST, igstPrice);
                    listener.setTotalAmount(orderTotal + igstPrice + charges);

                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("igst", IGST);
                        obj.put("igstPrice", igstPrice);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Keys differ between branches (igst and igstPrice here, cgst, sgst, cgstPrice
                    // and sgstPrice below), so readers of this JSON must handle both shapes.
                    listener.setTaxJson(obj);
                }else{
                    //use CGST + SGST
                    listener.setIGSTListener(false,0,0);
                    if (CGST != 0) {
                        // Example: a total of 1000 with CGST 9 and SGST 9 gives 90 each, and with
                        // a charge of 50 the total becomes 1230.
                        cgstPrice = orderTotal * CGST / 100d;
                    } else {
                        cgstPrice = 0;
                    }
                    listener.setCGSTListener(true,CGST,cgstPrice);
                    if (SGST != 0) {
                        sgstPrice = orderTotal * SGST / 100d;
                    } else {
                        sgstPrice = 0;
                    }
                    listener.setSGSTListener(true,SGST,sgstPrice);

                    listener.setTotalAmount(orderTotal  + cgstPrice +sgstPrice  +charges);
                    //create a json object of tax prices & percentage
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("cgst",CGST);
                        obj.put("sgst",SGST);
                        obj.put("cgstPrice",cgstPrice);
                        obj.put("sgstPrice",sgstPrice);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.setTaxJson(obj);
                }
            }
        }else{
            //gst disabled
            listener.setCGSTListener(false,0,0);
            listener.setSGSTListener(false,0,0);
            listener.setIGSTListener(false,0,0);
        }
    }

    /**
     * Each tax setter takes whether to show the row, the percentage and the computed amount, with
     * zeros passed when the row is hidden.
     */
    interface CheckoutListener{
        void setIGSTListener(boolean visibility, double igst, double amount);
        void setCGSTListener(boolean visibility, double cgst, double amount);
        void setSGSTListener(boolean visibility, double sgst, double amount);
        void setTotalAmount(double total);
        void setTaxJson(JSONObject taxJson);
    }
}
