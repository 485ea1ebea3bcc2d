/*
 * Sits between the feedback screen and the interactor: it forwards submissions to a
 * FeedbackInteractorImpl it creates itself and passes every listener callback unchanged to the
 * view given at construction.
 */
package com.brisavan.base.feedback;

import android.content.Context;

public class FeedbackPresenterImpl implements FeedbackFinishListener, FeedbackPresenter {
    private FeedbackInteractor interactor;
    private FeedbackView view;

    public FeedbackPresenterImpl(FeedbackView feedbackView) {
        this.view = feedbackView;
        this.interactor = new FeedbackInteractorImpl();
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
    public void onSuccessOfFeedback(String successMessage) {
        view.onSuccessOfFeedback(successMessage);
    }

    @Override
    public void onFailureOfFeedback(String errorMessage, int errorCode) {
        view.onFailureOfFeedback(errorMessage, errorCode);
    }

    @Override
    public void postFeedback(Context context, boolean showProgress, String email, String description) {
        // Passing this as the listener routes the interactor's callbacks back through the methods
        // above to the view.
        interactor.postFeedback(context, showProgress, email, description, this);
    }

}
