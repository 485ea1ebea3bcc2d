package com.brisavan.base.login.otp;

/**
 * Callbacks the interactor uses to report progress and the outcome of sending and verifying a
 * code.
 */
public interface OtpFinishListener {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfOTPForSignUp(String otp);

    void onFailureOfOTPForSignUp(String message, int errorCode);

    void onSuccessOfVerifyOtpForSignUp(String status);

    void onFailureOfVerifyOtpForSignUp(String message, int errorCode);

    void onSuccessOfOTPForLogin(String otp);

    void onFailureOfOTPForLogin(String message, int errorCode);

    void onSuccessOfVerifyOtpForLogin();

    void onFailureOfVerifyOtpForLogin(String message, int errorCode);
}
