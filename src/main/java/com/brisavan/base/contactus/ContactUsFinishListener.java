package com.brisavan.base.contactus;

/**
 * Callbacks the interactor uses to report progress and the outcome of the contact-us fetch.
 */
public interface ContactUsFinishListener {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfContactUsDetails(ContactUsBean contactUsBean);

    void onFailure(String message, int code);
}
