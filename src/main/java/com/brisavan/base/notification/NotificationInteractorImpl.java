package com.brisavan.base.notification;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.NotificationBean;
import com.brisavan.base.component.Debug;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each call sends one request through RestClient and reports back through the
 * NotificationFinishListener from that request's callbacks.
 */
public class NotificationInteractorImpl implements NotificationInteractor
{

    /**
     * Loads one page, newest first. skip is the number of rows already held and limit the page
     * size.
     */
    @Override
    public void getNotificationListing(Context context, boolean isShowProgress, final boolean isLoadMore, UUID userId, int skip, int limit, final NotificationFinishListener listener)
    {
        if (isShowProgress)
        {
            listener.onShowProgress();
        }

        String url = ApiList.getNotificationListing(userId, skip, limit);
        Debug.trace("getNotificationListing", url);

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver()
        {
            @Override
            public void onSuccess(Object data)
            {
                listener.onHideProgress();
                Type notificationListType = new TypeToken<ArrayList<NotificationBean>>()
                {
                }.getType();
                List<NotificationBean> notificationBeanList = MyApplication.getInstance().getGson()
                        .fromJson(data.toString(), notificationListType);
                listener.onSuccessOfNotificationListing(notificationBeanList, isLoadMore);
            }

            @Override
            public void onFailure(String message, int status)
            {
                listener.onHideProgress();
                listener.onFailure(message, status);
            }
        });
    }

    /**
     * Reads the unread count from the first element of the returned counters array. An empty
     * array, a missing or null "notifications" value, or an unreadable reply counts as 0.
     */
    @Override
    public void getNotificationCounter(Context context, boolean isShowProgress, UUID userId, final NotificationFinishListener listener)
    {
        if (isShowProgress)
        {
            listener.onShowProgress();
        }

        String url = ApiList.getNotificationCounter(userId);
        Debug.trace("getNotificationCounter", url);

        RestClient.getInstance().getJsonArrayRequest(context, Request.Method.GET, url, new JSONArray(), true, new DataObserver()
        {
            @Override
            public void onSuccess(Object data)
            {
                listener.onHideProgress();
                int notificationCount = 0;
                try
                {
                    JSONArray jsonArray = new JSONArray(data.toString());
                    if (jsonArray.length() != 0)
                    {
                        JSONObject object = jsonArray.getJSONObject(0);
                        // org.json's getString returns the text "null" for a JSON null, while
                        // getInt would throw on it.
                        if (object.has("notifications") && !object.getString("notifications").equalsIgnoreCase("null"))
                        {
                            notificationCount = object.getInt("notifications");
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                listener.onSuccessOfNotificationCounter(notificationCount);
            }

            @Override
            public void onFailure(String message, int status)
            {
                listener.onHideProgress();
                listener.onFailure(message, status);
            }
        });
    }
}
