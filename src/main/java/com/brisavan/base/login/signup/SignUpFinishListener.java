/*
 * Defines the callbacks for city-list and sign-up results, with a message and code on each
 * failure, and for showing and hiding progress.
 */
package com.brisavan.base.login.signup;

import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.UserModel;

import java.util.List;

public interface SignUpFinishListener {

    void onSuccessOfCityListing(List<CityBean> list);

    void onFailureOfCityListing(String message, int code);

    void onSuccessOfSignUpUser(UserModel userModel);

    void onFailureOfSignUpUser(String message, int code);

    void onShowProgress();

    void onHideProgress();
}
