package com.brisavan.base.login.signin;

import com.brisavan.base.bean.UserModel;

/**
 * Callbacks the interactor uses to report progress and the outcome of a login request.
 */
public interface SignInFinishListener {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfSignInUser(UserModel userModel);

    void onFailureOfSignInUser(String errorMessage, int errorCode);
}
