package com.brisavan.base.contactus;

import android.content.Context;

/**
 * Contract for fetching contact-us details and reporting progress and results to a listener.
 */
public interface ContactUsInteractor {

    void getContactUsDetails(Context context, boolean isProgressShow, ContactUsFinishListener contactUsFinishListener);
}
