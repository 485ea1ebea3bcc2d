package com.brisavan.base.bean;

/**
 * The request-product list filter. date "0" sorts oldest first, anything else newest first.
 */
public class FilterRequestProductBean {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
