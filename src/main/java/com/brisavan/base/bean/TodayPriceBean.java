package com.brisavan.base.bean;

/**
 * One row of today's rates, from the Catalogue_Jewellary setting text (a JSON array): a label and
 * its amount.
 */
public class TodayPriceBean {

    private String pricelable;
    private double amount;

    public String getPricelable() {
        return pricelable;
    }

    public double getAmount() {
        return amount;
    }
}
