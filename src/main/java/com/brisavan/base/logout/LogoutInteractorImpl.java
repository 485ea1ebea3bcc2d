package com.brisavan.base.logout;

import android.content.Context;

import com.android.volley.Request;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;

import org.json.JSONObject;

public class LogoutInteractorImpl implements LogoutInteractor {
    @Override
    public void logoutUser(Context context, boolean showProgress, final LogoutFinishListener finishListener) {
        if (showProgress)
            finishListener.onShowProgress();

        String url = ApiList.getLogOut();

        // The token to end is the one in the Authorization header, so the body is empty.
        JSONObject object = new JSONObject();

        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, url, object, true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                finishListener.onHideProgress();
                // The response body is ignored; the view clears the stored session.
                finishListener.onSuccessOfLogoutUser();
            }

            @Override
            public void onFailure(String message, int code) {
                finishListener.onHideProgress();
                finishListener.onFailureOfLogoutUser(message, code);
            }
        });
    }
}
