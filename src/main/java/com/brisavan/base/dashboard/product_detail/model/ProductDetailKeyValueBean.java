package com.brisavan.base.dashboard.product_detail.model;

/**
 * A key and its value: a product detail row, a price breakdown row (value a Double for amounts),
 * a brochure (value the file name), or a variation to add to the cart (key the quantity, value
 * the variation JSON).
 */
public class ProductDetailKeyValueBean {

    private String key;
    private Object value;

    public ProductDetailKeyValueBean() {
    }

    public ProductDetailKeyValueBean(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
