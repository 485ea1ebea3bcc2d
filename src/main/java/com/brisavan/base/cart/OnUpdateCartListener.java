package com.brisavan.base.cart;

/**
 * Cart row actions that CartListingAdapter reports to its screen. position is the row's index in
 * the list.
 */
public interface OnUpdateCartListener {
    void onQtyUpdateCart(int position);

    void onDeleteCart(int position);
}
