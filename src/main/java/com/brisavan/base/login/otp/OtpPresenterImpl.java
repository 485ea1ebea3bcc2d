/*
 * Sits between an OtpView and an OtpInteractorImpl. The four request methods hand the call to the
 * interactor with this presenter as the listener, and the ten listener callbacks pass their
 * arguments straight to the view. Results come back only through those callbacks, never as return
 * values, and the presenter keeps no state beyond the two references.
 */
package com.brisavan.base.login.otp;

import android.content.Context;

import java.util.UUID;

/**
 * Passes itself to the interactor as the listener and relays every callback to the view unchanged.
 */
public class OtpPresenterImpl implements OtpFinishListener, OtpPresenter {
    /**
     * Created once in the constructor and never replaced, so each presenter uses one interactor
     * for all its requests.
     */
    private OtpInteractor interactor;
    /**
     * Every callback calls this without a null check, so a null view fails on the first callback.
     */
    private OtpView view;

    /**
     * Each presenter builds its own interactor.
     */
    public OtpPresenterImpl(OtpView otpView) {
        this.view = otpView;
        this.interactor = new OtpInteractorImpl();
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
    public void onSuccessOfOTPForSignUp(String otp) {
        view.onSuccessOfOTPForSignUp(otp);
    }

    @Override
    public void onFailureOfOTPForSignUp(String message, int errorCode) {
        view.onFailureOfOTPForSignUp(message, errorCode);
    }

    @Override
    public void onSuccessOfVerifyOtpForSignUp(String status) {
        view.onSuccessOfVerifyOtpForSignUp(status);
    }

    @Override
    public void onFailureOfVerifyOtpForSignUp(String message, int errorCode) {
        view.onFailureOfVerifyOtpForSignUp(message, errorCode);
    }

    @Override
    public void onSuccessOfOTPForLogin(String otp) {
        view.onSuccessOfOTPForLogin(otp);
    }

    @Override
    public void onFailureOfOTPForLogin(String message, int errorCode) {
        view.onFailureOfOTPForLogin(message, errorCode);
    }

    /**
     * The only callback without arguments; success of login verification carries no status, unlike
     * the sign-up one.
     */
    @Override
    public void onSuccessOfVerifyOtpForLogin() {
        view.onSuccessOfVerifyOtpForLogin();
    }

    @Override
    public void onFailureOfVerifyOtpForLogin(String message, int errorCode) {
        view.onFailureOfVerifyOtpForLogin(message, errorCode);
    }

    /**
     * isProgressShow goes through unchanged; whether onShowProgress and onHideProgress arrive is
     * up to the interactor.
     */
    @Override
    public void getOtpForSignUp(Context context, UUID userId, String smsToken, boolean isProgressShow) {
        interactor.getOtpForSignUp(context, userId, smsToken, isProgressShow, this);
    }

    @Override
    public void verifyOtpForSignUp(Context context, UUID userId, String OTP, boolean isProgressShow) {
        interactor.verifyOtpForSignUp(context, userId, OTP, isProgressShow, this);
    }

    @Override
    public void getOtpForLogin(Context context, UUID userId, String smsToken, boolean isProgressShow) {
        interactor.getOtpForLogin(context, userId, smsToken, isProgressShow, this);
    }

    @Override
    public void verifyOtpForLogin(Context context, UUID userId, String OTP, boolean isProgressShow) {
        interactor.verifyOtpForLogin(context, userId, OTP, isProgressShow, this);
    }
}
