/*
 * Links the order screens to OrderInteractorImpl. Each request method forwards its arguments with
 * this object as the listener. The interactor answers through the OrderFinishListener methods,
 * which pass the result on to the OrderView given at construction. Progress show and hide take the
 * same route, so the view alone decides how progress looks. No state is kept beyond the interactor
 * and view references.
 */
package com.brisavan.base.orders;

import android.content.Context;

import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.OrderModel;
import com.brisavan.base.bean.OrderStatusModel;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Passes itself to the interactor as the listener and relays every callback to the view unchanged.
 */
public class OrderPresenterImpl implements OrderFinishListener, OrderPresenter {
    /**
     * Created in the constructor and never replaced, so every request from this presenter goes to
     * the same instance.
     */
    private OrderInteractor interactor;
    /**
     * Receives every result and every progress change; it is held for the presenter's whole
     * lifetime.
     */
    private OrderView view;

    /**
     * Each presenter builds its own interactor.
     */
    public OrderPresenterImpl(OrderView orderView) {
        this.view = orderView;
        this.interactor = new OrderInteractorImpl();
    }

    /**
     * Progress calls come from the interactor; this presenter itself never shows or hides
     * anything.
     */
    @Override
    public void onShowProgress() {
        view.onShowProgress();
    }

    @Override
    public void onHideProgress() {
        view.onHideProgress();
    }

    @Override
    public void onSuccessOfOrderDetails(OrderModel orderModel) {
        view.onSuccessOfOrderDetails(orderModel);
    }

    @Override
    public void onFailureOfOrderDetails(String message, int errorCode) {
        view.onFailureOfOrderDetails(message, errorCode);
    }

    @Override
    public void onSuccessOfCancelOrder() {
        view.onSuccessOfCancelOrder();
    }

    @Override
    public void onFailureOfCancelOrder(String message, int errorCode) {
        view.onFailureOfCancelOrder(message, errorCode);
    }

    /**
     * Only the plain customer listing arrives here; filtered and salesman results have their own
     * callbacks, so the view can tell them apart.
     */
    @Override
    public void onSuccessOfGetOrderListing(List<OrderModel> orderModelList) {
        view.onSuccessOfGetOrderListing(orderModelList);
    }

    @Override
    public void onFailureOfGetOrderListing(String message, int errorCode) {
        view.onFailureOfGetOrderListing(message, errorCode);
    }

    @Override
    public void onSuccessOfFilteredOrderListing(List<OrderModel> orderModelList) {
        view.onSuccessOfFilteredOrderListing(orderModelList);
    }

    @Override
    public void onFailureOfFilteredOrderListing(String message, int errorCode) {
        view.onFailureOfFilteredOrderListing(message, errorCode);
    }

    @Override
    public void onSuccessOfGetOrderListingSalesman(List<OrderModel> orderModelList) {
        view.onSuccessOfGetOrderListingSalesman(orderModelList);
    }

    @Override
    public void onFailureOfGetOrderListingSalesman(String message, int errorCode) {
        view.onFailureOfGetOrderListingSalesman(message, errorCode);
    }

    @Override
    public void onSuccessOfGetFilterOrderListingSalesman(List<OrderModel> orderModelList) {
        view.onSuccessOfGetFilterOrderListingSalesman(orderModelList);
    }

    @Override
    public void onFailureOfGetFilterOrderListingSalesman(String message, int errorCode) {
        view.onFailureOfGetFilterOrderListingSalesman(message, errorCode);
    }

    @Override
    public void onSuccessOfGetOrderStatuses(List<OrderStatusModel> orderStatusModelList) {
        view.onSuccessOfGetOrderStatuses(orderStatusModelList);
    }

    @Override
    public void onFailureOfGetOrderStatuses(String message, int errorCode) {
        view.onFailureOfGetOrderStatuses(message, errorCode);
    }

    @Override
    public void onSuccessOfCityListing(List<CityBean> cityBeanList) {
        view.onSuccessOfCityListing(cityBeanList);
    }

    @Override
    public void onFailureOfCityListing(String message, int errorCode) {
        view.onFailureOfCityListing(message, errorCode);
    }

    /**
     * The trailing this routes the interactor's answer back to the callbacks above.
     */
    @Override
    public void getOrderListing(Context context, UUID userId, int inShoppingCart, int skip, int limit, boolean showProgress) {
        interactor.getOrderListing(context, userId, inShoppingCart, skip, limit, showProgress, this);
    }

    @Override
    public void getFilterOrderListing(Context context, UUID userId, int inShoppingCart, JSONObject filter, int skip, int limit, boolean showProgress) {
        interactor.getFilterOrderListing(context, userId, inShoppingCart, filter, skip, limit, showProgress, this);
    }

    @Override
    public void getOrderListingSalesman(Context context, int inShoppingCart, int skip, int limit, boolean showProgress) {
        interactor.getOrderListingSalesman(context, inShoppingCart, skip, limit, showProgress, this);
    }

    @Override
    public void getFilterOrderListingSalesman(Context context, int inShoppingCart, JSONObject filter, int skip, int limit, boolean showProgress) {
        interactor.getFilterOrderListingSalesman(context, inShoppingCart, filter, skip, limit, showProgress, this);
    }

    @Override
    public void getOrderStatuses(Context context, boolean showProgress) {
        interactor.getOrderStatuses(context, showProgress, this);
    }

    @Override
    public void getCityListing(Context context, boolean showProgress) {
        interactor.getCityListing(context, showProgress, this);
    }

    /**
     * The detail and cancel requests use the same listener, so their results reach the view's
     * detail and cancel callbacks.
     */
    @Override
    public void getOrderDetails(Context context, UUID orderId, boolean showProgress) {
        interactor.getOrderDetails(context, orderId, showProgress, this);
    }

    @Override
    public void setCancelOrder(Context context, UUID orderId, boolean showProgress) {
        interactor.setCancelOrder(context, orderId, showProgress, this);
    }
}
