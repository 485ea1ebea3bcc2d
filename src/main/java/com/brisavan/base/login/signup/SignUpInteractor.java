package com.brisavan.base.login.signup;

import android.content.Context;

import java.util.UUID;

/**
 * Loads the city list and sends the sign-up request, reporting progress and outcome to the given
 * listener.
 */
public interface SignUpInteractor
{
    void getCityListing(Context context, boolean isShowProgress, SignUpFinishListener listener);

    void signUpUser(Context context, String strUserName, String strMobileNo, String strCompanyName, boolean isCityNeeded, UUID cityId, String strEmail, String strGstNo, boolean isShowProgress, SignUpFinishListener listener);
}
