/*
 * Sends a feedback post and reports its progress and outcome to the given listener.
 */
package com.brisavan.base.feedback;

import android.content.Context;

public interface FeedbackInteractor {
    void postFeedback(Context context, boolean showProgress, String email, String description, FeedbackFinishListener finishListener);
}
