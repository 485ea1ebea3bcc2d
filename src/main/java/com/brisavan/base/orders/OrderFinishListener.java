/*
 * Declares one success and one failure callback per order request, plus a progress pair that every
 * request shares.
 */
package com.brisavan.base.orders;

import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.OrderModel;
import com.brisavan.base.bean.OrderStatusModel;

import java.util.List;

/**
 * Callbacks the order interactor uses to report progress and the outcome of its requests.
 */
public interface OrderFinishListener {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfOrderDetails(OrderModel orderModel);

    /**
     * Also receives code 1 when the details reply cannot be parsed.
     */
    void onFailureOfOrderDetails(String message, int errorCode);

    /**
     * Cancel success carries no data; the reply body is not read.
     */
    void onSuccessOfCancelOrder();

    void onFailureOfCancelOrder(String message, int errorCode);

    void onSuccessOfGetOrderListing(List<OrderModel> orderModelList);

    void onFailureOfGetOrderListing(String message, int errorCode);

    /**
     * Receives getFilterOrderListing's result; the salesman's filtered result comes through
     * onSuccessOfGetFilterOrderListingSalesman instead.
     */
    void onSuccessOfFilteredOrderListing(List<OrderModel> orderModelList);

    void onFailureOfFilteredOrderListing(String message, int errorCode);

    void onSuccessOfGetOrderListingSalesman(List<OrderModel> orderModelList);

    void onFailureOfGetOrderListingSalesman(String message, int errorCode);

    void onSuccessOfGetFilterOrderListingSalesman(List<OrderModel> orderModelList);

    void onFailureOfGetFilterOrderListingSalesman(String message, int errorCode);

    void onSuccessOfGetOrderStatuses(List<OrderStatusModel> orderStatusModelList);

    void onFailureOfGetOrderStatuses(String message, int errorCode);

    void onSuccessOfCityListing(List<CityBean> cityBeanList);

    /**
     * Also receives code 2 when the city reply cannot be read as a JSON array.
     */
    void onFailureOfCityListing(String message, int errorCode);
}
