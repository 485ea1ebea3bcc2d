package com.brisavan.base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One productmedia entry of an order or of an order line's product: the stored file name.
 */
public class ProductMediaModel implements Serializable {

    @SerializedName("productname")
    private String productMediaProductName;

    public String getProductMediaProductName() {
        return productMediaProductName;
    }
}
