/*
 * Sits between the view and the interactor: it creates its own interactor and passes itself in as
 * the listener. Each progress, success and failure callback goes unchanged to the view, and
 * onSuccessOfContactUsDetails is forwarded to the view's onSuccessOfContactUsDetail.
 */
package com.brisavan.base.contactus;

import android.content.Context;

public class ContactUsPresenterImpl implements ContactUsFinishListener, ContactUsPresenter {

    private ContactUsView contactUsView;
    private ContactUsInteractor contactUsInteractor;

    public ContactUsPresenterImpl(ContactUsView contactUsView) {
        this.contactUsView = contactUsView;
        this.contactUsInteractor = new ContactUsInteractorImpl();
    }

    @Override
    public void onShowProgress() {
        contactUsView.onShowProgress();
    }

    @Override
    public void onHideProgress() {
        contactUsView.onHideProgress();
    }

    @Override
    public void onSuccessOfContactUsDetails(ContactUsBean contactUsBean) {
        contactUsView.onSuccessOfContactUsDetail(contactUsBean);
    }


    @Override
    public void onFailure(String message, int code) {
        contactUsView.onFailure(message, code);
    }

    @Override
    public void getContactUsDetails(Context context, boolean isProgress) {
        // isProgress passes through unchanged and decides whether onShowProgress is fired.
        contactUsInteractor.getContactUsDetails(context, isProgress, this);
    }
}
