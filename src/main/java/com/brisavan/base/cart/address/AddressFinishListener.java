package com.brisavan.base.cart.address;

import com.brisavan.base.bean.CitiesBean;
import com.brisavan.base.bean.CountryBean;
import com.brisavan.base.bean.StateBean;

import java.util.List;

/**
 * Callbacks the address interactor uses to report progress and the outcome of its requests.
 */
public interface AddressFinishListener {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfCountryListing(List<CountryBean> countryBeanList);

    void onFailureOfCountryListing(String message, int code);

    void onSuccessOfStateListing(List<StateBean> stateBeanList, boolean isForShipping);

    void onSuccessOfCityListing(List<CitiesBean> citiesBeanList, boolean isForShipping);

    void onFailureOfCityListing(String message, int code);

    void onSuccessOfGetUserDetails();

    void onFailureOfGetUserDetails(String message, int code);

    /**
     * response is the raw body of the address update.
     */
    void onSuccessOfAddAddress(String response);

    void onFailureOfAddAddress(String message, int code);

    /**
     * response is the raw body of the placed order.
     */
    void onSuccessOfProceedToCheckout(Object response);

    void onFailureOfProceedToCheckout(String message, int code);

    void onSuccessOfCartCounterCheckout(int cartCounter);
}
