/*
 * Drives the launch screen. Each resume shows the logo and runs two update checks in turn, and
 * only when both report no update does nextScreen start the color fetch and, after splashHold
 * milliseconds, the sign-up settings request through SplashPresenter. The presenter's results come
 * back through the SplashView callbacks. onSuccessOfIsSignUpVisible picks the next screen from the
 * language, login and sign-up flags, while onFailure only shows a snackbar, leaving the user on
 * this screen.
 */
package com.brisavan.base.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.language.LanguageActivity;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;
import com.brisavan.base.utils.inappupdate.InAppUpdateManager;

public class SplashActivity extends BaseActivity implements SplashView {
    public static final String TAG = "SplashActivity";
    @BindView(R.id.ivAppLogo)
    AppCompatImageView ivAppLogo;
    @BindView(R.id.rlayout)
    RelativeLayout rlayout;
    SplashPresenter splashPresenter;
    InAppUpdateManager inAppUpdateManager;

    /**
     * Delay in milliseconds between starting the color fetch and requesting sign-up settings, so
     * 2000 holds the splash for two seconds before any routing can begin.
     */
    private long splashHold = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initializeViewController();
    }

    private void initializeViewController() {
        splashPresenter = new SplashPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlideImage.setCompanyLogo(this, ivAppLogo);
        // Runs on every resume, so returning to this screen builds a new update manager and
        // repeats both checks.
        checkForAppUpdate();
    }

    public void checkForAppUpdate() {
        // Request code 530 is the same value onActivityResult tests, which is how a cancelled
        // immediate update is recognised there.
        inAppUpdateManager = InAppUpdateManager.Builder(this, 530)
                .resumeUpdates(true)
                .mode(InAppUpdateManager.UpdateMode.IMMEDIATE);

        inAppUpdateManager.setUpdateAvailableListener(new InAppUpdateManager.OnUpdateAvailableListener() {
            @Override
            public void isUpdateAvailable(boolean isUpdateAvailable) {
                if (!isUpdateAvailable) {
                    // The store version check runs only after the in-app check finds nothing; if
                    // either check reports an update, nextScreen is never called from here and the
                    // splash stays up.
                    checkPlayStoreVersion(SplashActivity.this, new BaseActivity.OnUpdateAvailableListener() {
                        @Override
                        public void isUpdateAvailable(boolean isUpdateAvailable) {
                            if (!isUpdateAvailable) {
                                nextScreen();
                            }
                        }
                    });
                }
            }
        });
        inAppUpdateManager.checkForAppUpdate();
    }

    private void nextScreen() {
        // fetch app custom colors
        splashPresenter.getColorCode(this, true);
        /* execute this code after splashHold milliseconds */
        new Handler().postDelayed(() -> {
            PrefHelper.getInstance().getBoolean("islogin", false);
            // check app intro pop is enabled or not
            setIntroPopup();

            /* check for sign-up button visibility */
            splashPresenter.isVisibleSignUpButton(SplashActivity.this, true);
        }, splashHold);
    }

    public void setIntroPopup() {
        // Only ever sets the static flag to true; a false config leaves whatever value
        // MyApplication already holds.
        if (Config.getInstance().isIntroPopOpen()) {
            MyApplication.isIntroPopOpen = true;
        }
    }

    @Override
    public void onShowProgress() {
        showSpinner(this);
    }

    @Override
    public void onHideProgress() {
        hideSpinner();
    }

    @Override
    public void onSuccessOfIsSignUpVisible(boolean isSignUpVisible) {
        // The language picker is shown until the "isFirstTimeLanguage" preference is true. The
        // incoming extras and link are copied so deep-link data reaches the next screen.
        if (Config.getInstance().isMultiLanguageSupport() &&
                !PrefHelper.getInstance().getBoolean("isFirstTimeLanguage", false)) {
            Intent intent = new Intent(this, LanguageActivity.class);
            intent.putExtra("isSignUpVisible", isSignUpVisible);
            intent.putExtras(getIntent());
            intent.setData(getIntent().getData());
            startActivitywithAnimation(intent, true);
        } else if (PrefHelper.getInstance().getBoolean("islogin", false)) {
            // A logged-in user is routed with false where the guest branch passes the server's
            // sign-up visibility, so the settings result is ignored here.
            deepLinkingFilterForCategories(getIntent(), true, false);
        } else {
            // A guest is routed with the server's answer, e.g. true when an ALLOW or ADMINAPPROVE
            // setting was active.
            deepLinkingFilterForCategories(getIntent(), false, isSignUpVisible);
        }
    }

    @Override
    public void onFailure(String message, int code) {
        // Failure only shows a snackbar with an OK label; no navigation follows, so the user stays
        // on the splash.
        Utils.showSnackBar(this, rlayout, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 530) {
            if (resultCode == RESULT_CANCELED) {
                // If the update is cancelled by the user,
                // request to start the update again.
                checkForAppUpdate();
                Log.d(TAG, "Update flow failed! Result code: " + resultCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
