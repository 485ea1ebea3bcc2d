package com.brisavan.base.logout;

/**
 * Callbacks the interactor uses to report progress and the outcome of a logout request.
 */
public interface LogoutFinishListener {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfLogoutUser();

    void onFailureOfLogoutUser(String message, int code);
}
