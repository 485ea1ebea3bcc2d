package com.brisavan.base.orders.editorder;

/**
 * Item actions the edit-order list reports to its screen. position is the row's index in the
 * list.
 */
public interface EditOrderFinishListener {
    void onQtyUpdateCart(int position);

    void onDeleteCart(int position);
}
