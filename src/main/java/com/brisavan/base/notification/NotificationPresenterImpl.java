/*
 * Sits between the notification screen and the network code: the two request methods forward their
 * arguments to the interactor with this object as listener, and every callback that comes back is
 * passed on to the view with the same arguments. The presenter keeps no state beyond the view and
 * interactor references.
 */
package com.brisavan.base.notification;

import android.content.Context;

import com.brisavan.base.bean.NotificationBean;

import java.util.List;
import java.util.UUID;

/**
 * Passes itself to the interactor as the listener and relays every callback to the view unchanged.
 */
public class NotificationPresenterImpl implements NotificationFinishListener, NotificationPresenter
{
    /**
     * Set once in the constructor; all five callbacks below forward to it.
     */
    private NotificationView view;
    private NotificationInteractor interactor;

    public NotificationPresenterImpl(NotificationView view)
    {
        this.view = view;
        // Each presenter creates and owns its own interactor.
        this.interactor = new NotificationInteractorImpl();
    }

    @Override
    public void onShowProgress()
    {
        view.onShowProgress();
    }

    @Override
    public void onHideProgress()
    {
        view.onHideProgress();
    }

    @Override
    public void onSuccessOfNotificationListing(List<NotificationBean> notificationBeanList, boolean isLoadMore)
    {
        view.onSuccessOfNotificationListing(notificationBeanList, isLoadMore);
    }

    @Override
    public void onSuccessOfNotificationCounter(int counter)
    {
        view.onSuccessOfNotificationCounter(counter);
    }

    @Override
    public void onFailure(String message, int status)
    {
        view.onFailure(message, status);
    }

    @Override
    public void getNotificationListing(Context context, boolean isShowProgress, boolean isLoadMore, UUID userId, int skip, int limit)
    {
        // skip and limit pass through unchanged, so the caller works out the paging.
        interactor.getNotificationListing(context, isShowProgress, isLoadMore, userId, skip, limit, this);
    }

    @Override
    public void getNotificationCounter(Context context, boolean isShowProgress, UUID userId)
    {
        interactor.getNotificationCounter(context, isShowProgress, userId, this);
    }
}
