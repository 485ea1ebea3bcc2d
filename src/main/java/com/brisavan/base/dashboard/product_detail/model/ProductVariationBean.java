package com.brisavan.base.dashboard.product_detail.model;

import java.util.List;

/**
 * One entry of a product's productvariation array (also an order line's variation): price,
 * quantity, the variation values and images. qty is the quantity picked on screen and
 * strVariationJson the entry's own JSON text, sent with the cart line.
 */
public class ProductVariationBean {

    private String price;
    private int quantity;
    private List<Variation> variation;
    private List<Image> image;
    private int qty;
    private String strVariationJson;

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public List<Variation> getVariation() {
        return variation;
    }

    public List<Image> getImage() {
        return image;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getStrVariationJson() {
        return strVariationJson;
    }

    public void setStrVariationJson(String strVariationJson) {
        this.strVariationJson = strVariationJson;
    }

    public static class Variation {

        private String value;

        public String getValue() {
            return value;
        }
    }

    public static class Image {

        private String name;

        public String getName() {
            return name;
        }
    }
}
