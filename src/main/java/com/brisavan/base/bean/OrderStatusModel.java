package com.brisavan.base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An order status from orderstatuses. selected is the filter's selection state, not server data.
 */
public class OrderStatusModel implements Serializable {

    @SerializedName("id")
    private int orderStatusId;
    @SerializedName("status")
    private String orderStatus;
    private boolean selected;

    public OrderStatusModel() {
    }

    /**
     * A placeholder entry with a label and id 0.
     */
    public OrderStatusModel(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderStatusId() {
        return orderStatusId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
