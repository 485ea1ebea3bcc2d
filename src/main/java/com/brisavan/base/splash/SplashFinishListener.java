package com.brisavan.base.splash;

/**
 * Callbacks the splash interactor uses to report progress and the outcome of its requests.
 */
public interface SplashFinishListener {
    void onShowProgress();

    void onHideProgress();

    void onSuccessIsSignUpVisible(boolean isSignUpVisible);

    void onFailure(String message, int code);
}
