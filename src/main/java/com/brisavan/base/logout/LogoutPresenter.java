package com.brisavan.base.logout;

import android.content.Context;

/**
 * Entry point the view calls to log the user out.
 */
public interface LogoutPresenter {
    void logoutUser(Context context, boolean showProgress);
}
