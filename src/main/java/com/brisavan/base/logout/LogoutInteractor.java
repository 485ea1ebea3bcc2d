package com.brisavan.base.logout;

import android.content.Context;

/**
 * Sends the logout request and reports progress and outcome to the given listener.
 */
public interface LogoutInteractor {
    void logoutUser(Context context, boolean showProgress, LogoutFinishListener finishListener);
}
