package com.brisavan.base.login.signin;

import android.content.Context;

/**
 * Entry point the view calls to log in with a mobile number or an email.
 */
public interface SignInPresenter {
    void loginUser(Context context, String mobileNumber_OR_Email, boolean isProgressShow);
}
