package com.brisavan.base.orders.editorder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brisavan.base.R;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.CartUpdateChangesBean;
import com.brisavan.base.bean.OrderDetailModel;
import com.brisavan.base.cart.CartListingAdapter;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.List;

/**
 * The lines of an order being edited: the cart's rows and actions, reported through
 * EditOrderFinishListener. The context must be the EditOrderActivity, whose total line is
 * refreshed after each quantity change. Unlike the cart, the delete button asks first.
 */
public class EditOrderDetailsAdapter extends CartListingAdapter {

    public EditOrderDetailsAdapter(Context context, List<OrderDetailModel> orderDetailModelList, EditOrderFinishListener editOrderFinishListener) {
        super(context, orderDetailModelList, editOrderFinishListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final CardListingViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final OrderDetailModel orderDetailModel = orderDetailModelList.get(position);
        if (orderDetailModel == null || orderDetailModel.getProductModel() == null) {
            return;
        }
        holder.itemView.findViewById(R.id.llDeleteProductFromCart).setOnClickListener(view ->
                CustomDialog.showAlertDialog(context, StringUtils.getAppKeyValue(context, R.string.str_are_you_sure_want_to_remove_item_from_cart),
                        StringUtils.getAppKeyValue(context, R.string.str_yes), true, (dialog, which) -> {
                            cartChangesMap.put(orderDetailModel.getOrderDetailId(), getChangesBean(orderDetailModel, 0, 1));
                            onUpdateCartListener.onDeleteCart(position);
                        }));
    }

    @Override
    protected void updateCartSizeAndAmount() {
        ((EditOrderActivity) context).updateCartSizeAndAmount();
    }

    /**
     * Drains the pending changes. Every other line of the order comes too, with no change flag and
     * its current quantity, because the order's new totals are summed over all its lines.
     */
    @Override
    public List<CartUpdateChangesBean> getUpdatedCartDetails() {
        for (OrderDetailModel orderDetailModel : orderDetailModelList) {
            if (orderDetailModel.getProductModel() != null && !cartChangesMap.containsKey(orderDetailModel.getOrderDetailId())) {
                cartChangesMap.put(orderDetailModel.getOrderDetailId(), getChangesBean(orderDetailModel, orderDetailModel.getOrderDetailQuantity(), 0));
            }
        }
        return super.getUpdatedCartDetails();
    }

    /**
     * The total line under the list, for example "Items (3) : ₹ 1,050.00".
     */
    public String getSizeAndAmountCount() {
        return StringUtils.getAppKeyValue(context, R.string.items) + " (" + getItemCount() + ") : "
                + Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(getAmountCount()));
    }

    private CartUpdateChangesBean getChangesBean(OrderDetailModel orderDetailModel, int quantity, int isDeleted) {
        CartUpdateChangesBean cartUpdateChangesBean = new CartUpdateChangesBean();
        cartUpdateChangesBean.setOrderDetailsId(orderDetailModel.getOrderDetailId());
        if (MyApplication.isSizeViseCart) {
            cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getOrderDetailAmount());
        } else {
            cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getProductModel().getProductPrice());
        }
        cartUpdateChangesBean.setOrderDetailsQty(quantity);
        cartUpdateChangesBean.setIsAdded(0);
        cartUpdateChangesBean.setIsUpdated(0);
        cartUpdateChangesBean.setIsDeleted(isDeleted);
        return cartUpdateChangesBean;
    }
}
