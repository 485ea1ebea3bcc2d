package com.brisavan.base.dashboard.product_detail.model;

/**
 * One variation shown as a size: its label, its price and its variation JSON. A size stands for
 * one unit of its variation, so its quantity is 1.
 */
public class ProductSizeBean {

    private int id;
    private String pricelable;
    private double amount;
    private int qty;
    private boolean selected;
    private String strVariationJson;

    public ProductSizeBean(int id, String pricelable, double amount, String strVariationJson) {
        this.id = id;
        this.pricelable = pricelable;
        this.amount = amount;
        this.qty = 1;
        this.strVariationJson = strVariationJson;
    }

    public int getId() {
        return id;
    }

    public String getPricelable() {
        return pricelable;
    }

    public double getAmount() {
        return amount;
    }

    public int getQty() {
        return qty;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStrVariationJson() {
        return strVariationJson;
    }
}
