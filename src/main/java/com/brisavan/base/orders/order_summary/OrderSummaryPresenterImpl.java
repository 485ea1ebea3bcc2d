/*
 * Acts as both the screen's entry point and the interactor's listener. A request goes from the
 * view to a presenter method, then to the interactor with this presenter passed as the listener.
 * The interactor's callbacks come back here and go to the view unchanged. The presenter holds only
 * the view and the interactor, and it calls the view without any check.
 */
package com.brisavan.base.orders.order_summary;

import android.content.Context;

import java.util.UUID;

/**
 * Passes itself to the interactor as the listener and relays every callback to the view unchanged.
 */
public class OrderSummaryPresenterImpl implements OrderSummaryFinishListener, OrderSummaryPresenter {
    /**
     * Created in the constructor and never replaced.
     */
    private OrderSummaryInteractor interactor;
    /**
     * Every callback is forwarded to this view.
     */
    private OrderSummaryView view;

    /**
     * Each presenter builds its own interactor.
     */
    public OrderSummaryPresenterImpl(OrderSummaryView orderSummaryView) {
        this.view = orderSummaryView;
        this.interactor = new OrderSummaryInteractorImpl();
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
    public void onSuccessOfEditNotes(String response) {
        view.onSuccessOfEditNotes(response);
    }

    @Override
    public void onFailureOfEditNotes(String message, int errorCode) {
        view.onFailureOfEditNotes(message, errorCode);
    }

    @Override
    public void onSuccessOfRepeatOrderStatus(String newOrderId) {
        view.onSuccessOfRepeatOrderStatus(newOrderId);
    }

    @Override
    public void onFailure(String message, int errorCode) {
        // A failed repeat reaches the view here, while notes failures use onFailureOfEditNotes.
        view.onFailure(message, errorCode);
    }

    @Override
    public void getRepeatOrderStatus(Context context, boolean showProgress, UUID orderId) {
        // Passing this presenter makes it the receiver of the request's outcome.
        interactor.getRepeatOrderStatus(context, showProgress, orderId, this);
    }

    @Override
    public void editOrderNotes(Context context, UUID orderId, String notes, boolean showProgress) {
        interactor.editOrderNotes(context, orderId, notes, showProgress, this);
    }
}
