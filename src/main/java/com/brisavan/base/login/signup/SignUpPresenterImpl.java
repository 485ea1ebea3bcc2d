/*
 * Connects the sign-up view to SignUpInteractorImpl. Requests from the view go to the interactor
 * with the presenter itself as the listener, and each listener callback is forwarded unchanged to
 * the view. The view is held for the presenter's lifetime, and the interactor is created once in
 * the constructor.
 */
package com.brisavan.base.login.signup;

import android.content.Context;

import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.UserModel;

import java.util.List;
import java.util.UUID;

public class SignUpPresenterImpl implements SignUpFinishListener, SignUpPresenter
{
    private SignUpView view;
    private SignUpInteractor interactor;

    public SignUpPresenterImpl(SignUpView view)
    {
        this.view = view;
        this.interactor = new SignUpInteractorImpl();
    }

    @Override
    public void onShowProgress()
    {
        view.onShowProgress();
    }

    @Override
    public void onHideProgress()
    {
        view.onHideProgress();
    }

    @Override
    public void onSuccessOfCityListing(List<CityBean> cityBeanList)
    {
        view.onSuccessOfCityListing(cityBeanList);
    }

    @Override
    public void onFailureOfCityListing(String message, int status)
    {
        view.onFailureOfCityListing(message, status);
    }

    @Override
    public void onSuccessOfSignUpUser(UserModel userModel)
    {
        view.onSuccessOfSignUpUser(userModel);
    }

    @Override
    public void onFailureOfSignUpUser(String message, int status)
    {
        view.onFailureOfSignUpUser(message, status);
    }

    @Override
    public void getCityListing(Context context, boolean isShowProgress)
    {
        // Passing this as the listener routes the interactor's progress and result callbacks back
        // through the methods above to the view.
        interactor.getCityListing(context, isShowProgress, this);
    }

    @Override
    public void signUpUser(Context context, String strUserName, String strMobileNo, String strCompanyName, boolean isCityNeeded, UUID cityId, String strEmail, String strGstNo, boolean isShowProgress)
    {
        // Arguments pass through in the same order; cityId reaches the request body only when
        // isCityNeeded is true.
        interactor.signUpUser(context, strUserName, strMobileNo, strCompanyName, isCityNeeded, cityId, strEmail, strGstNo, isShowProgress, this);
    }
}
