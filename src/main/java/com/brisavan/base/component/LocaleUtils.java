package com.brisavan.base.component;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import java.util.Locale;

/**
 * The app language. The chosen locale is kept in memory for the configuration updates and its
 * language code is stored in the app preferences, so the next start (MyApplication.onCreate) can
 * restore it.
 */
public class LocaleUtils {

    static final String KEY_LANGUAGE = "app_language";

    /**
     * Set when the language is changed from the profile, so the screens behind recreate
     * themselves; the dashboard has its own flag.
     */
    public static boolean isLocaleChanged = false;
    public static boolean isLocaleChangedDashboard = false;

    private static Locale sLocale;

    /**
     * The stored language code ("en", "ar", "zh", "hi"), "en" when none was chosen yet.
     */
    public static String getLocale(Context context) {
        return getPreferences(context).getString(KEY_LANGUAGE, "en");
    }

    /**
     * Makes locale the app's locale and stores its language code.
     */
    public static void setLocale(Context context, Locale locale) {
        sLocale = locale;
        Locale.setDefault(locale);
        getPreferences(context).edit().putString(KEY_LANGUAGE, locale.getLanguage()).apply();
    }

    /**
     * Called from an activity's constructor: the activity's resources are then built with the
     * chosen locale.
     */
    public static void updateConfig(ContextThemeWrapper wrapper) {
        if (sLocale != null) {
            Configuration configuration = new Configuration();
            configuration.setLocale(sLocale);
            wrapper.applyOverrideConfiguration(configuration);
        }
    }

    /**
     * Applies the chosen locale to the application's resources on top of configuration.
     */
    public static void updateConfig(ContextWrapper app, Configuration configuration) {
        if (sLocale != null) {
            Configuration config = new Configuration(configuration);
            config.setLocale(sLocale);
            Resources resources = app.getBaseContext().getResources();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    /**
     * A context whose resources use the chosen locale (for Activity.attachBaseContext).
     */
    public static Context updateBaseContextLocale(Context context) {
        if (sLocale == null) {
            return context;
        }
        Locale.setDefault(sLocale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(sLocale);
        return context.createConfigurationContext(configuration);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PrefHelper.PREF_NAME, Context.MODE_PRIVATE);
    }
}
