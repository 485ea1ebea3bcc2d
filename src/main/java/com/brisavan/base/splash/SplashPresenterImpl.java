/*
 * Sits between the splash screen and SplashInteractorImpl. Each of the screen's two requests goes
 * to the interactor with this object as the listener, and the interactor's four callbacks come
 * back here on their way to the view. Only the view and the interactor are kept, so results reach
 * the view in whatever order and number the interactor reports them.
 */
package com.brisavan.base.splash;

import android.content.Context;

/**
 * Passes itself to the interactor as the listener and relays every callback to the view unchanged.
 */
public class SplashPresenterImpl implements SplashFinishListener, SplashPresenter {
    private SplashInteractor interactor;
    /**
     * Never null-checked, so the view must outlive any request still running.
     */
    private SplashView view;

    /**
     * Each presenter builds its own interactor.
     */
    public SplashPresenterImpl(SplashView splashView) {
        this.view = splashView;
        this.interactor = new SplashInteractorImpl();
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
    public void onSuccessIsSignUpVisible(boolean isSignUpVisible) {
        view.onSuccessOfIsSignUpVisible(isSignUpVisible);
    }

    @Override
    public void onFailure(String message, int code) {
        view.onFailure(message, code);
    }

    @Override
    public void getColorCode(Context context, boolean isProgress) {
        // isProgress is passed on untouched; whether progress callbacks fire is up to the
        // interactor.
        interactor.getColorCode(context, isProgress, this);
    }

    @Override
    public void isVisibleSignUpButton(Context context, boolean isProgress) {
        interactor.isVisibleSignUpButton(context, isProgress, this);
    }
}
