package com.brisavan.base.splash;

/**
 * Implemented by the splash screen to show progress, route once the settings are read, and show
 * a failure.
 */
public interface SplashView {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfIsSignUpVisible(boolean isSignUpVisible);

    void onFailure(String message, int code);
}
