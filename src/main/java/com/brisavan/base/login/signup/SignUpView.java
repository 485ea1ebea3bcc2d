/*
 * Callbacks the sign-up screen implements to show or hide progress and to receive the city list,
 * the sign-up result, or a failure message and status.
 */
package com.brisavan.base.login.signup;

import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.UserModel;

import java.util.List;

public interface SignUpView
{
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfCityListing(List<CityBean> cityBeanList);

    void onFailureOfCityListing(String message, int status);

    void onSuccessOfSignUpUser(UserModel userModel);

    void onFailureOfSignUpUser(String message, int status);

}
