package com.brisavan.base.contactus;

/**
 * Implemented by the contact-us screen to show progress, the merchant's contact details and a
 * failure.
 */
public interface ContactUsView {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfContactUsDetail(ContactUsBean contactUsBean);

    void onFailure(String message, int code);
}
