/*
 * Declares the two server calls behind the edit-order screen: loading an order's items by id, and
 * sending the collected cart changes with the totals. Each call reports its result to an
 * EditOrderListener.
 */
package com.brisavan.base.orders.editorder;

import android.content.Context;

import com.brisavan.base.bean.CartUpdateChangesBean;
import com.brisavan.base.bean.OrderModel;

import java.util.List;
import java.util.UUID;

public interface EditOrderInteractor {
    //get Order Details
    void getEditOrderDetails(Context context, UUID orderId, boolean showProgressBar, EditOrderListener listener);

    //Order Update Details
    void updateCartDetails(Context context, UUID orderUserId, UUID orderId, OrderModel orderModel, double totalAmount, String shippingCharges, int type, List<CartUpdateChangesBean> cartUpdateChangesBeanList, int position, boolean showProgressBar, EditOrderListener listener);

}
