/*
 * Connects an EditOrderView to EditOrderInteractorImpl. Each request method forwards its arguments
 * to the interactor with this presenter as the listener, and each listener callback passes its
 * values straight to the view. The presenter keeps no state beyond the two references, so
 * progress, results and failures reach the view in the order the interactor reports them.
 */
package com.brisavan.base.orders.editorder;

import android.content.Context;

import com.brisavan.base.bean.CartUpdateChangesBean;
import com.brisavan.base.bean.OrderModel;

import java.util.List;
import java.util.UUID;

public class EditOrderPresenterImpl implements EditOrderListener, EditOrderPresenter {
    private EditOrderView view;
    private EditOrderInteractor interactor;

    public EditOrderPresenterImpl(EditOrderView view) {
        this.view = view;
        // The interactor is created here rather than passed in, so every presenter uses the
        // network-backed implementation.
        this.interactor = new EditOrderInteractorImpl();
    }

    @Override
    public void onShowProgress() {
        view.onShowProgress();
    }

    @Override
    public void onHideProgress() {
        view.onHideProgress();
    }

    @Override
    public void onSuccessOfUpdateOrderDetails(int cartCounter) {
        view.onSuccessOfUpdateOrderDetails(cartCounter);
    }

    @Override
    public void onSuccessOfSingleUpdateOrderDetails(boolean deleted, int position, boolean quantityChanged, int quantity, int cartCounter) {
        view.onSuccessOfSingleUpdateOrderDetails(deleted, position, quantityChanged, quantity, cartCounter);
    }

    @Override
    public void onFailureOfUpdateOrderDetails(String message, int code) {
        view.onFailureOfUpdateOrderDetails(message, code);
    }

    @Override
    public void onSuccessOfEditOrderDetail(OrderModel orderModel) {
        view.onSuccessOfEditOrderDetail(orderModel);
    }

    @Override
    public void onFailureOfEditOrderDetail(String message, int code) {
        view.onFailureOfEditOrderDetail(message, code);
    }

    @Override
    public void updateOrderDetails(Context context, UUID userId, UUID cartId, OrderModel orderModel, double subTotal, String shippingCharges,
                                   int isShoppingCart, List<CartUpdateChangesBean> cartUpdateChangesBean, int position, boolean isProgress) {
        // Passing this as the listener routes the interactor's progress, success and failure
        // callbacks back through the methods above to the view.
        interactor.updateCartDetails(context, userId, cartId, orderModel, subTotal, shippingCharges, isShoppingCart,
                cartUpdateChangesBean, position, isProgress, this);
    }

    @Override
    public void getEditOrderDetails(Context context, UUID orderId, boolean isProgress) {
        interactor.getEditOrderDetails(context, orderId, isProgress, this);
    }
}
