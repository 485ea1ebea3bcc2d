package com.brisavan.base.orders.editorder;

import com.brisavan.base.cart.OnUpdateCartListener;

/**
 * Item actions the edit-order list reports to its screen: the cart's row actions. position is the
 * row's index in the list.
 */
public interface EditOrderFinishListener extends OnUpdateCartListener {
}
