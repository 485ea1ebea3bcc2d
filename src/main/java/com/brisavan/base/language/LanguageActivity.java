/*
 * Lets the user pick one of four app languages, numbered 1 English, 2 Arabic, 3 Chinese and 4
 * Hindi, on first launch or from settings. Tapping a row calls setLayoutDirection, which switches
 * the locale and recreates the activity when the current locale differs, then marks the chosen
 * row. The choice lives in the static MyApplication.selectedLangage and is written to preferences
 * only when the next or update button is pressed; close and back reload the saved value and switch
 * the locale back. The isFromProfile extra selects settings mode, which changes the button label,
 * shows the close control and decides what happens after saving.
 */
package com.brisavan.base.language;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.component.LocaleUtils;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.fcm.MyFirebaseMessagingService;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.TextViewRalewayRegular;
import com.brisavan.base.utils.Utils;

import java.util.Locale;

public class LanguageActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.btnNext)
    AppCompatButton btnNext;
    @BindView(R.id.ivClose)
    AppCompatImageView ivClose;
    @BindView(R.id.ivArabic)
    AppCompatImageView ivArabic;
    @BindView(R.id.ivChinese)
    AppCompatImageView ivChinese;
    @BindView(R.id.ivEnglish)
    AppCompatImageView ivEnglish;
    @BindView(R.id.ivArabicSelect)
    AppCompatImageView ivArabicSelect;
    @BindView(R.id.ivChineseSelect)
    AppCompatImageView ivChineseSelect;
    @BindView(R.id.ivEnglishSelect)
    AppCompatImageView ivEnglishSelect;
    @BindView(R.id.ivHindiSelect)
    AppCompatImageView ivHindiSelect;
    @BindView(R.id.llArabic)
    LinearLayout llArabic;
    @BindView(R.id.llChinese)
    LinearLayout llChinese;
    @BindView(R.id.llEnglish)
    LinearLayout llEnglish;
    @BindView(R.id.llLanguage)
    LinearLayout llLanguage;
    @BindView(R.id.llClose)
    LinearLayout llClose;
    @BindView(R.id.llHindi)
    LinearLayout llHindi;
    @BindView(R.id.tvlblArabic)
    TextViewRalewayRegular tvlblArabic;
    @BindView(R.id.tvlblChinese)
    TextViewRalewayRegular tvlblChinese;
    @BindView(R.id.tvlblEnglish)
    TextViewRalewayRegular tvlblEnglish;
    @BindView(R.id.tvlblChooseLanguage)
    TextViewRalewayRegular tvlblChooseLanguage;
    @BindView(R.id.tvlblHindi)
    TextViewRalewayRegular tvlblHindi;


    /**
     * True when opened with the isFromProfile extra; onCreate sets it before
     * setDesignViewsAndColor reads it to pick the button text.
     */
    boolean isSettingScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The status bar colour is set before super.onCreate; everything else waits for the
        // content view and ButterKnife binding.
        Utils.setStatusBarColor(LanguageActivity.this, R.color.colorBlue);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // ButterKnife fills the annotated fields here; none of them may be used before this call.
        ButterKnife.bind(this);

        if (getIntent().hasExtra("isFromProfile"))
        {
            isSettingScreen = true;
            llClose.setVisibility(View.VISIBLE);
            // setDesignViewsAndColor overwrites this label with the app key value for the same
            // mode, so both places must agree.
            btnNext.setText(getResources().getString(R.string.str_update));
        }
        else
        {
            isSettingScreen = false;
            llClose.setVisibility(View.GONE);
            btnNext.setText(getResources().getString(R.string.str_next));
        }
        Log.d("selectedLangage", "" + MyApplication.selectedLangage);

        setDesignViewsAndColor();
        initializeViewController();
    }

    private void setDesignViewsAndColor()
    {
        // Body texts and background
        tvlblChooseLanguage.setTextColor(ColorConfig.getInstance().getBlackColor());

        // Language list
        tvlblEnglish.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvlblArabic.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvlblChinese.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvlblHindi.setTextColor(ColorConfig.getInstance().getBlackColor());

        // Button
        btnNext.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        ColorComponents.setBackgroundTint(btnNext, ColorConfig.getInstance().getSecondaryColor());

        // Body texts
        tvlblChooseLanguage.setText(StringUtils.getAppKeyValue(this, R.string.str_choose_preffered_language));
        tvlblEnglish.setText(StringUtils.getAppKeyValue(this, R.string.str_english));
        tvlblArabic.setText(StringUtils.getAppKeyValue(this, R.string.str_arabic));
        tvlblChinese.setText(StringUtils.getAppKeyValue(this, R.string.str_chinese));
        tvlblHindi.setText(StringUtils.getAppKeyValue(this, R.string.str_hindi));

        // Button
        if (isSettingScreen)
        {
            btnNext.setText(StringUtils.getAppKeyValue(this, R.string.str_update));
        }
        else
        {
            btnNext.setText(StringUtils.getAppKeyValue(this, R.string.str_next));
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Returning to this screen refreshes the tick marks from the static selection rather than
        // from view state.
        setSelectedLanguage();
    }

    private void initializeViewController()
    {
        llArabic.setOnClickListener(this);
        llEnglish.setOnClickListener(this);
        llChinese.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        llHindi.setOnClickListener(this);
        // On first creation this switches to the current selection if the locale differs; after a
        // recreate the locale already matches, so it only marks the row and does not recreate
        // again.
        setLayoutDirection(this, MyApplication.selectedLangage); // apply the currently selected language
        setDeviceToken();
    }

    /**
     * Exactly one tick is shown; any value other than 2, 3 or 4, including 0 or the default 1,
     * shows English.
     */
    private void setSelectedLanguage()
    {
        if (MyApplication.selectedLangage == 2)
        {
            ivEnglishSelect.setVisibility(View.GONE);
            ivArabicSelect.setVisibility(View.VISIBLE);
            ivChineseSelect.setVisibility(View.GONE);
            ivHindiSelect.setVisibility(View.GONE);

        }
        else if (MyApplication.selectedLangage == 3)
        {
            ivEnglishSelect.setVisibility(View.GONE);
            ivArabicSelect.setVisibility(View.GONE);
            ivChineseSelect.setVisibility(View.VISIBLE);
            ivHindiSelect.setVisibility(View.GONE);
        }
        else if (MyApplication.selectedLangage == 4)
        {
            ivEnglishSelect.setVisibility(View.GONE);
            ivArabicSelect.setVisibility(View.GONE);
            ivChineseSelect.setVisibility(View.GONE);
            ivHindiSelect.setVisibility(View.VISIBLE);
        }
        else
        {
            ivEnglishSelect.setVisibility(View.VISIBLE);
            ivArabicSelect.setVisibility(View.GONE);
            ivChineseSelect.setVisibility(View.GONE);
            ivHindiSelect.setVisibility(View.GONE);
        }
    }

    //Device Token
    private void setDeviceToken()
    {
        // Runs on every onCreate, including each recreate caused by a language switch, so the
        // service is started again each time.
        startService(new Intent(getApplicationContext(), MyFirebaseMessagingService.class));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnNext:
                // The selection is persisted only here; until then a tapped language is a preview
                // that close and back undo.
                PrefHelper.getInstance().setInt("selected_language", MyApplication.selectedLangage);
                if (isSettingScreen)
                {
                    // In settings mode the screen raises both LocaleUtils locale-changed flags and
                    // closes instead of routing onward.
                    LocaleUtils.isLocaleChanged = true;
                    LocaleUtils.isLocaleChangedDashboard = true;
                    exitActivityWithAnimation();
                }
                else
                {
                    // Records that the first language choice has been made, then routes on with
                    // the logged-in state from the islogin preference; a logged-out user also
                    // passes the isSignUpVisible extra, defaulting to false.
                    PrefHelper.getInstance().setBoolean("isFirstTimeLanguage", true);
                    if (PrefHelper.getInstance().getBoolean("islogin", false))
                    {
                        deepLinkingFilterForCategories(getIntent(), true, false);
                    }
                    else
                    {
                        deepLinkingFilterForCategories(getIntent(), false, getIntent().getBooleanExtra("isSignUpVisible", false));
                    }
                }
                break;

            case R.id.llEnglish:
                // Each row passes its fixed language number; if the locale already matches, only
                // the tick marks are refreshed.
                setLayoutDirection(LanguageActivity.this, 1);
                break;

            case R.id.ivClose:
                // Close discards the preview: the saved language, or English (1) if none was
                // saved, is restored and the locale switched back before leaving.
                MyApplication.selectedLangage = PrefHelper.getInstance().getInt("selected_language", 1);
                setLayoutDirection(LanguageActivity.this, MyApplication.selectedLangage);
                exitActivityWithAnimation();
                break;

            case R.id.llArabic:
                setLayoutDirection(LanguageActivity.this, 2);
                break;

            case R.id.llChinese:
                setLayoutDirection(LanguageActivity.this, 3);
                break;

            case R.id.llHindi:
                setLayoutDirection(LanguageActivity.this, 4);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back does the same restore as close, so an unsaved preview never outlives the screen.
        MyApplication.selectedLangage = PrefHelper.getInstance().getInt("selected_language", 1);
        setLayoutDirection(LanguageActivity.this, MyApplication.selectedLangage);
        super.onBackPressed();
    }

    /**
     * Each branch needs both a differing current locale and a matching number, so at most one
     * branch runs. Example: locale en and number 3 takes the Chinese branch, sets zh-CN, stores 3
     * and recreates; locale zh and number 3 match no branch and only refresh the ticks.
     * selectedLangage changes only inside a branch, so a number whose locale is already active
     * leaves it as it was.
     */
    public void setLayoutDirection(Context context, int selectedLanguage)
    {
        if (!LocaleUtils.getLocale(context).equalsIgnoreCase("ar") && selectedLanguage == 2)
        { // not arabic currently
            // convert to arabic
            LocaleUtils.setLocale(context, new Locale("ar", "QA"));
            LocaleUtils.updateConfig(MyApplication.getInstance(), context.getResources().getConfiguration());
            MyApplication.selectedLangage = selectedLanguage;
            // recreate rebuilds the activity so its views reload in the new locale; the selection
            // is stored just before so that the new instance reads it in onCreate.
            reCreateActivity();

        }
        else if (!LocaleUtils.getLocale(context).equalsIgnoreCase("zh") && selectedLanguage == 3)
        { // not chinese currently
            // convert to chinese
            LocaleUtils.setLocale(context, new Locale("zh", "CN"));
            LocaleUtils.updateConfig(MyApplication.getInstance(), context.getResources().getConfiguration());
            MyApplication.selectedLangage = selectedLanguage;
            reCreateActivity();

        }
        else if (!LocaleUtils.getLocale(context).equalsIgnoreCase("en") && selectedLanguage == 1)
        { // not english currently
            // convert to english
            LocaleUtils.setLocale(context, new Locale("en", "US"));
            LocaleUtils.updateConfig(MyApplication.getInstance(), context.getResources().getConfiguration());
            MyApplication.selectedLangage = selectedLanguage;
            reCreateActivity();

        }
        else if (!LocaleUtils.getLocale(context).equalsIgnoreCase("hi") && selectedLanguage == 4)
        { // not hindi currently
            // convert to hindi
            LocaleUtils.setLocale(context, new Locale("hi", "IN"));
            LocaleUtils.updateConfig(MyApplication.getInstance(), context.getResources().getConfiguration());
            MyApplication.selectedLangage = selectedLanguage;
            reCreateActivity();
        }
        // This runs on the current instance even after a recreate was requested, updating the
        // ticks until the new instance replaces it.
        setSelectedLanguage();
    }

    void reCreateActivity()
    {
        recreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Configuration changes received by this activity are also applied through LocaleUtils to
        // the application instance.
        LocaleUtils.updateConfig(MyApplication.getInstance(), newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
