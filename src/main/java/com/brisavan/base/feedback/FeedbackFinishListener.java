/*
 * Callbacks the interactor uses to report progress and the result of a feedback post.
 */
package com.brisavan.base.feedback;

public interface FeedbackFinishListener {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfFeedback(String successMessage);

    void onFailureOfFeedback(String errorMessage, int errorCode);
}
