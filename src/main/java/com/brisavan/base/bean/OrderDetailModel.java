package com.brisavan.base.bean;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

/**
 * One line of an order or cart, with its product included. variation is the chosen variation's
 * JSON text, if any.
 */
public class OrderDetailModel implements Serializable {

    @SerializedName("id")
    private UUID orderDetailId;
    @SerializedName("quantity")
    private int orderDetailQuantity;
    @SerializedName("amount")
    private double orderDetailAmount;
    @JsonAdapter(JsonTextAdapter.class)
    private String variation;
    @SerializedName("product")
    private ProductModel productModel;

    public UUID getOrderDetailId() {
        return orderDetailId;
    }

    public int getOrderDetailQuantity() {
        return orderDetailQuantity;
    }

    public void setOrderDetailQuantity(int orderDetailQuantity) {
        this.orderDetailQuantity = orderDetailQuantity;
    }

    public double getOrderDetailAmount() {
        return orderDetailAmount;
    }

    public String getVariation() {
        return variation;
    }

    public ProductModel getProductModel() {
        return productModel;
    }
}
