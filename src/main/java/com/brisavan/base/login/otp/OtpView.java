package com.brisavan.base.login.otp;

/**
 * Implemented by the OTP screen to show progress and the results of sending and verifying a code,
 * for sign-up and for login.
 */
public interface OtpView {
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
