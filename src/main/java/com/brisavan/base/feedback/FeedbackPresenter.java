/*
 * Entry point the screen calls to submit an email and description as feedback.
 */
package com.brisavan.base.feedback;

import android.content.Context;

public interface FeedbackPresenter {
    void postFeedback(Context context, boolean showProgress, String email, String description);
}
