/*
 * Builds a JSON body with description and email, posts it to the feedback endpoint through the
 * shared RestClient, and relays progress and result to the listener.
 */
package com.brisavan.base.feedback;

import android.content.Context;

import com.android.volley.Request;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackInteractorImpl implements FeedbackInteractor {
    @Override
    public void postFeedback(Context context, boolean showProgress, String email, String description, final FeedbackFinishListener finishListener) {
        // Showing progress is optional, but onHideProgress is called on both success and failure
        // regardless of this flag.
        if (showProgress)
            finishListener.onShowProgress();

        String url = ApiList.postFeedback();

        JSONObject object = new JSONObject();
        try {
            // Prefixing with an empty string turns a null argument into the text null, so the key
            // is still sent.
            object.put("description", "" + description);
            object.put("email", "" + email);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, url, object, true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                finishListener.onHideProgress();
                finishListener.onSuccessOfFeedback(response.toString());
            }

            @Override
            public void onFailure(String message, int code) {
                finishListener.onHideProgress();
                finishListener.onFailureOfFeedback(message, code);
            }
        });
    }
}
