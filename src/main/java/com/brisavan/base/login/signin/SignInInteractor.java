package com.brisavan.base.login.signin;

import android.content.Context;

/**
 * Sends the login request and reports progress and outcome to the given listener.
 */
public interface SignInInteractor {
    void loginUser(Context context, String mobileNumber_OR_Email, boolean isProgressShow, SignInFinishListener listener);
}
