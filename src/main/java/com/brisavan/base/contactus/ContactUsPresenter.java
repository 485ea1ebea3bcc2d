/*
 * Entry point the view calls to request contact-us details.
 */
package com.brisavan.base.contactus;

import android.content.Context;

public interface ContactUsPresenter {
    void getContactUsDetails(Context context, boolean isProgress);
}
