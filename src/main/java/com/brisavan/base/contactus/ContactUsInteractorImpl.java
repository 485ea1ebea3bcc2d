/*
 * Fetches the contact-us details through the app's REST client and reports back through the
 * listener. Progress is shown first when asked for, and it is hidden before either success or
 * failure is delivered.
 */
package com.brisavan.base.contactus;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.component.Debug;

import org.json.JSONObject;

public class ContactUsInteractorImpl implements ContactUsInteractor {
    @Override
    public void getContactUsDetails(Context context, boolean isProgressShow, final ContactUsFinishListener listener) {
        if (isProgressShow) {
            listener.onShowProgress();
        }
        String url = ApiList.getContactUs();
        Debug.trace("getContactUsDetails", url);
        // Asks the contact-us endpoint for the details, passing an empty JSON body.
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.GET, url, new JSONObject(), true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                // Hidden on both paths even when isProgressShow was false, so the listener must
                // cope with a hide that had no matching show.
                listener.onHideProgress();
                // The application's shared Gson parses the response's string form into a
                // ContactUsBean, which is then handed to the listener.
                ContactUsBean contactUsBean = MyApplication.getInstance().getGson().fromJson(response.toString(), new TypeToken<ContactUsBean>() {
                }.getType());
                listener.onSuccessOfContactUsDetails(contactUsBean);
            }

            @Override
            public void onFailure(String message, int code) {
                // Progress is hidden before the failure is passed on, in the same order as on
                // success.
                listener.onHideProgress();
                listener.onFailure(message, code);
            }
        });
    }
}
