package com.brisavan.base.login.otp;

import android.content.Context;

import java.util.UUID;

/**
 * Entry points the OTP screen calls to request and verify a code.
 */
public interface OtpPresenter {
    void getOtpForSignUp(Context context, UUID userId, String smsToken, boolean isProgressShow);

    void verifyOtpForSignUp(Context context, UUID userId, String OTP, boolean isProgressShow);

    void getOtpForLogin(Context context, UUID userId, String smsToken, boolean isProgressShow);

    void verifyOtpForLogin(Context context, UUID userId, String OTP, boolean isProgressShow);
}
