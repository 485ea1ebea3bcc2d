package com.brisavan.base.bean;

import java.util.UUID;

/**
 * A pending change to one cart or order line, kept until it is sent: which line, its amount and
 * quantity, and whether it was added, updated or deleted (1 = yes).
 */
public class CartUpdateChangesBean {

    private UUID orderDetailsId;
    private double orderDetailsAmount;
    private int orderDetailsQty;
    private int isAdded;
    private int isDeleted;
    private int isUpdated;

    public UUID getOrderDetailsId() {
        return orderDetailsId;
    }

    public void setOrderDetailsId(UUID orderDetailsId) {
        this.orderDetailsId = orderDetailsId;
    }

    public double getOrderDetailsAmount() {
        return orderDetailsAmount;
    }

    public void setOrderDetailsAmount(double orderDetailsAmount) {
        this.orderDetailsAmount = orderDetailsAmount;
    }

    public int getOrderDetailsQty() {
        return orderDetailsQty;
    }

    public void setOrderDetailsQty(int orderDetailsQty) {
        this.orderDetailsQty = orderDetailsQty;
    }

    public int getIsAdded() {
        return isAdded;
    }

    public void setIsAdded(int isAdded) {
        this.isAdded = isAdded;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(int isUpdated) {
        this.isUpdated = isUpdated;
    }
}
