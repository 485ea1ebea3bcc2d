package com.brisavan.base.login.otp;

import android.content.Context;

import java.util.UUID;

/**
 * Sends and verifies the one-time codes and reports progress and outcome to the given listener.
 */
public interface OtpInteractor {
    void getOtpForSignUp(Context context, UUID userId, String smsToken, boolean isProgressShow, OtpFinishListener listener);

    void verifyOtpForSignUp(Context context, UUID userId, String OTP, boolean isProgressShow, OtpFinishListener listener);

    void getOtpForLogin(Context context, UUID userId, String smsToken, boolean isProgressShow, OtpFinishListener listener);

    void verifyOtpForLogin(Context context, UUID userId, String OTP, boolean isProgressShow, OtpFinishListener listener);
}
