/*
 * Connects the sign-in screen to the login request: loginUser hands the input to the interactor
 * with this object as its listener, and the interactor's progress and result callbacks come back
 * here and pass straight on to the view with the same arguments.
 */
package com.brisavan.base.login.signin;

import android.content.Context;

import com.brisavan.base.bean.UserModel;

/**
 * Passes itself to the interactor as the listener and relays every callback to the view unchanged.
 */
public class SignInPresenterImpl implements SignInFinishListener, SignInPresenter {
    private SignInInteractor interactor;
    private SignInView view;

    /**
     * Each presenter builds its own interactor.
     */
    public SignInPresenterImpl(SignInView signInView) {
        this.view = signInView;
        this.interactor = new SignInInteractorImpl();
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
    public void onSuccessOfSignInUser(UserModel userModel) {
        view.onSuccessOfSignInUser(userModel);
    }

    @Override
    public void onFailureOfSignInUser(String errorMessage, int errorCode) {
        view.onFailureOfSignInUser(errorMessage, errorCode);
    }

    @Override
    public void loginUser(Context context, String mobileNumber_OR_Email, boolean isProgressShow) {
        // Passing this rather than the view keeps the interactor unaware of SignInView; the
        // progress flag is forwarded exactly as given.
        interactor.loginUser(context, mobileNumber_OR_Email, isProgressShow, this);
    }
}
