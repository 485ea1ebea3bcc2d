package com.brisavan.base.bean;

/**
 * The GST part of the Merchant_Information settings: enablegst 1 turns GST on, with the CGST,
 * SGST and IGST rates in percent.
 */
public class MerchantInfoBean {

    private int enablegst;
    private double CGST;
    private double SGST;
    private double IGST;

    public int getEnablegst() {
        return enablegst;
    }

    public double getCGST() {
        return CGST;
    }

    public double getSGST() {
        return SGST;
    }

    public double getIGST() {
        return IGST;
    }
}
