package com.brisavan.base.orders.orderdetail;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brisavan.base.bean.OrderStatusModel;
import com.brisavan.base.component.CustomSpinnerAdapter;

import java.util.List;

/**
 * Spinner adapter for OrderStatusModel (the order filter's status). Row 0 is the "no status"
 * placeholder the caller puts first.
 */
public class CustomOrderStatusBeanAdapter extends CustomSpinnerAdapter<OrderStatusModel> {

    public CustomOrderStatusBeanAdapter(@NonNull Context mContext, int resource, List<OrderStatusModel> arrayList) {
        super(mContext, resource, arrayList);
    }

    @Override
    protected String getItemName(OrderStatusModel item) {
        return item.getOrderStatus();
    }
}
