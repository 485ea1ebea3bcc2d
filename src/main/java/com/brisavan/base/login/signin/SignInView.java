package com.brisavan.base.login.signin;

import com.brisavan.base.bean.UserModel;

/**
 * Implemented by the sign-in screen to show progress and the result of a login request.
 */
public interface SignInView {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfSignInUser(UserModel userModel);

    void onFailureOfSignInUser(String errorMessage, int errorCode);
}
