package com.brisavan.base.logout;

/**
 * Implemented by the screen that offers logout, to show progress and the result of the logout
 * request.
 */
public interface LogoutView {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfLogoutUser();

    void onFailureOfLogoutUser(String message, int code);
}
