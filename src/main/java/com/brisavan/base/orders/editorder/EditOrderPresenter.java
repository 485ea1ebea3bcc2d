/*
 * Declares the two edit-order operations a screen can request: sending a batch of cart line
 * changes with their pricing inputs, and loading an order for editing by its id.
 */
package com.brisavan.base.orders.editorder;

import android.content.Context;

import com.brisavan.base.bean.CartUpdateChangesBean;
import com.brisavan.base.bean.OrderModel;

import java.util.List;
import java.util.UUID;

public interface EditOrderPresenter {

    void updateOrderDetails(Context context, UUID userId, UUID cartId, OrderModel orderModel, double subTotal, String shippingCharges,
                            final int isShoppingCart, List<CartUpdateChangesBean> cartUpdateChangesBean, int position, boolean isProgress);

    void getEditOrderDetails(Context context, UUID orderId, boolean isProgress);
}
