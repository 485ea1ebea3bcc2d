/*
 * Relays logout between a view and the network: logoutUser hands this presenter to
 * LogoutInteractorImpl as its listener, and each progress or result callback goes straight on to
 * the view given at construction.
 */
package com.brisavan.base.logout;

import android.content.Context;

public class LogoutPresenterImpl implements LogoutFinishListener, LogoutPresenter {
    private LogoutInteractor interactor;
    private LogoutView view;

    public LogoutPresenterImpl(LogoutView logoutView) {
        this.view = logoutView;
        this.interactor = new LogoutInteractorImpl();
    }

    @Override
    public void onShowProgress() {
        view.onShowProgress();
    }

    @Override
    public void onHideProgress() {
        view.onHideProgress();
    }

    @Override
    public void onSuccessOfLogoutUser() {
        view.onSuccessOfLogoutUser();
    }

    @Override
    public void onFailureOfLogoutUser(String message, int code) {
        view.onFailureOfLogoutUser(message, code);
    }

    @Override
    public void logoutUser(Context context, boolean showProgress) {
        // Progress is shown only when showProgress is true, but the interactor hides it on every
        // outcome.
        interactor.logoutUser(context, showProgress, this);
    }
}
