/*
 * Callbacks the feedback screen implements to show progress and the post's result.
 */
package com.brisavan.base.feedback;

public interface FeedbackView {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfFeedback(String successMessage);

    void onFailureOfFeedback(String errorMessage, int errorCode);
}
