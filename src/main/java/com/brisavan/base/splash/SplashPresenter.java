package com.brisavan.base.splash;

import android.content.Context;

/**
 * Entry points the splash screen calls.
 */
public interface SplashPresenter {
    void getColorCode(Context context, boolean isProgress);

    void isVisibleSignUpButton(Context context, boolean isProgress);
}
