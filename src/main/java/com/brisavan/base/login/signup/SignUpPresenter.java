/*
 * Declares the two calls the sign-up screen makes: loading the city list for its picker and
 * sending the filled-in sign-up form.
 */
package com.brisavan.base.login.signup;

import android.content.Context;

import java.util.UUID;

/**
 * Entry points the sign-up screen calls.
 */
public interface SignUpPresenter
{
    void getCityListing(Context context, boolean isShowProgress);

    void signUpUser(Context context, String strUserName, String strMobileNo, String strCompanyName, boolean isCityNeeded, UUID cityId, String strEmail, String strGstNo, boolean isShowProgress);
}
