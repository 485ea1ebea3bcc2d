/*
 * Holds process-wide state for the app: at startup it turns on crash collection, builds a shared
 * Gson, picks one of four locales and records it in selectedLangage, then registers itself for
 * activity lifecycle callbacks. Each newly created activity is kept in a static field that
 * getActivity and the delayed task in onTrimMemory both read. Requests go through
 * addToRequestQueue, which tags them and sets a longer timeout before adding them to a Volley
 * queue that is created on first use. When the UI is hidden, a background flag is set and the cart
 * check runs shortly after; the next resumed activity clears the flag and calls checkApiVersion.
 */
package com.brisavan.base.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brisavan.base.AppMainConstants;
import com.brisavan.base.api.WebserviceConstant;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.AppSignatureHelper;
import com.brisavan.base.component.LocaleUtils;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.requestproduct.RequestProductActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    public static final String TAG = "MyApplication";
    public static boolean isSizeViseCart = true;


    /**
     * Language code used across the app: 1 English (default), 2 Arabic, 3 Chinese, 4 Hindi, as
     * chosen in onCreate.
     */
    public static int selectedLangage = 1;
    public static HashMap<String, String> msgHashMapEN = new HashMap<String, String>();
    public static HashMap<String, String> msgHashMapAR = new HashMap<String, String>();
    public static HashMap<String, String> msgHashMapCH = new HashMap<String, String>();
    public static HashMap<String, String> msgHashMapHI = new HashMap<String, String>();
    public static String deepLinkUrl="";
    public static boolean isIntroPopOpen=false;
    /**
     * APP_LOCALES is the list of locales supported
     */
    private static final List<Locale> APP_LOCALES = Arrays.asList(
            Locale.ENGLISH
    );

    /**
     * Returns null until onCreate has assigned mInstance.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public static synchronized Activity getActivity() {
        return activity;
    }

    AppSignatureHelper appSignatureHelper;

    public static MyApplication mInstance;
    private Gson gson;
    private RequestQueue mRequestQueue;
    private static Activity activity;

    public enum AppType {
        CATALOG_JEWELLERY, CATALOG_FMCG, CATALOG_ELECTRONICS, CG, KJ, SJ, SF, PANAM, NEXTVIEW, NUTLAND, PAVITRAPAAPI, PRABAI, MAA_PANEL,PIONEER,ULTIMATE_TRADING,ALMADINA_BUILDING,KM_ELECTRONICS
    }

    public AppType getAppType() {
        return AppMainConstants.APP_TYPE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        mInstance = this;
        gson = new GsonBuilder().setPrettyPrinting().create();

        appSignatureHelper = new AppSignatureHelper(this);

        // The saved language code is compared without case, so "AR" also gives ar-QA and 2; any
        // code other than ar, zh or hi, including an empty one, falls through to en-US and 1.
        if (LocaleUtils.getLocale(this).equalsIgnoreCase("ar")) {
            LocaleUtils.setLocale(this, new Locale("ar", "QA"));
            selectedLangage = 2;
        } else if (LocaleUtils.getLocale(this).equalsIgnoreCase("zh")) {
            LocaleUtils.setLocale(this, new Locale("zh", "CN"));
            selectedLangage = 3;
        } else if (LocaleUtils.getLocale(this).equalsIgnoreCase("hi")) {
            LocaleUtils.setLocale(this, new Locale("hi", "IN"));
            selectedLangage = 4;
        } else {
            LocaleUtils.setLocale(this, new Locale("en", "US"));
            selectedLangage = 1;
        }
        // Applies the locale just chosen to the current resources configuration.
        LocaleUtils.updateConfig(this, getBaseContext().getResources().getConfiguration());

        // Registered after locale setup, so activity stays null until the first activity is
        // created after this point.
        registerActivityLifecycleCallbacks(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A system configuration change can bring back the device locale, so the app locale is
        // applied to the new configuration again.
        LocaleUtils.updateConfig(this, newConfig);
    }

    public synchronized Gson getGson() {
        return gson;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // tag every request with the default tag
        req.setTag(TAG);
        // The initial timeout is 80000 ms, with Volley's default retry count and backoff
        // multiplier.
        req.setRetryPolicy(new DefaultRetryPolicy(80000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        // The queue is built from the application context so it does not hold on to an activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public String getOTPSignature() {
        // Uses the first signature from the helper, or an empty string when the helper returns
        // null.
        return appSignatureHelper.getAppSignatures() != null ? appSignatureHelper.getAppSignatures().get(0) : "";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the secondary dex files are loaded before onCreate
        // runs.
        MultiDex.install(this);
    }

    // Activity Lifecycle Callbacks.
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each created activity overwrites the shared static field, and nothing in this class
        // clears it.
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the first resume after the app was hidden calls checkApiVersion, because the flag
        // is reset right after.
        if (appInBackground) {
            checkApiVersion();
            appInBackground = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    // Go in the background and in the foreground.
    private boolean appInBackground;

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives once none of the app's UI is visible, so it serves as the
        // going-to-background signal.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            appInBackground = true;
            // The Handler is bound to the main looper, because onTrimMemory runs on the main
            // thread; the check runs 100 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("onTrimMemory", activity.getLocalClassName() + " " + (activity instanceof RequestProductActivity));
                    // A cart reminder is sent only when a user is set, the cart counter is above
                    // zero, inquiry mode is off, and the last created activity is neither
                    // RequestProductActivity nor CropImageActivity; for example, a counter of 3
                    // while cropping an image sends nothing.
                    if (UserModel.getInstance() != null && Constant.CART_COUNTER > 0 && !Config.getInstance().isInquiryMode()
                            && !(activity instanceof RequestProductActivity) && !(activity instanceof CropImageActivity))
                        WebserviceConstant.sendPushNotificationForCartCounter(MyApplication.getInstance(), UserModel.getInstance().getUserId());
                }
            }, 100);
        }
    }

    // Called when the app returns from the background.
    public void checkApiVersion() {
    }
}
