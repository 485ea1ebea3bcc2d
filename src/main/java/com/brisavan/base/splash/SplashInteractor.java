package com.brisavan.base.splash;

import android.content.Context;

/**
 * Loads the settings, colours and UI strings the splash needs and reports to the given listener.
 */
public interface SplashInteractor {
    void isVisibleSignUpButton(Context context, boolean isProgress, SplashFinishListener splashFinishListener);

    void getColorCode(Context context, boolean isProgress, SplashFinishListener splashFinishListener);
}
