/*
 * Shows a remote privacy page in a WebView under the app's themed header. onCreate inflates the
 * layout and binds the views with ButterKnife. It then colours the header, sets the localized
 * title and the back button, and finally configures the WebView and loads the fixed address. Load
 * errors and page start and finish go only to the log. The back icon leaves through the base
 * activity's exit animation.
 */
package com.brisavan.base.privacypolicy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.component.Debug;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;

/**
 * Shows the merchant's privacy page from a remote URL inside a WebView, the same way
 * AboutUsActivity shows the about page.
 */
public class PrivacyPolicyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PrivacyPolicyActivity";

    /**
     * The merchant's privacy page, built like the about page's address. No such address appears
     * elsewhere in the app, so it must match the merchant site.
     */
    private static final String PRIVACY_POLICY_URL = "https://manage.example/privacypolicywebview/7a7057bb-f06c-4f55-80f8-6b27e842627c";

    @BindView(R.id.wvPrivacyPolicy)
    WebView wvPrivacyPolicy;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Must run after setContentView so the ids resolve, and before the set-up calls, which all
        // use the bound fields.
        ButterKnife.bind(this);

        // Colours first, then texts and the back button, then the page load, which is the only
        // step that goes to the network.
        setDesignViewsAndColor();
        setHeaderView();
        setBodyView();
    }

    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
    }

    private void setHeaderView() {
        // The title text comes from the app key values, like the other screens' titles, rather
        // than straight from resources.
        tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.str_privacy_policy_));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        // The back icon takes the configured icon colour so it stays visible on the
        // primary-coloured header.
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());
        ivBack.setOnClickListener(this);
    }

    private void setBodyView() {
        // Same WebView set-up as the about page: DOM storage and JavaScript on, the desktop
        // Firefox user agent, and a chrome client for JavaScript dialogs.
        wvPrivacyPolicy.getSettings().setDomStorageEnabled(true);
        wvPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
        wvPrivacyPolicy.getSettings().setUserAgentString("Mozilla/6.0 (Windows NT 6.2; WOW64; rv:16.0.1) Gecko/20121011 Firefox/16.0.1");
        wvPrivacyPolicy.setWebChromeClient(new WebChromeClient());
        wvPrivacyPolicy.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Calls through first so the default handling still runs; this overload is only
                // called on Android 6.0 (API 23) and later.
                super.onReceivedError(view, request, error);
                Debug.trace("WebViewError", error.toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i(TAG, "page started:" + url);
                // Logs before calling through, so the entry comes before any work the base class
                // does.
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "page finished:" + url);
            }

        });

        // Loaded only after the client is set, so the first page's start, finish and errors reach
        // the callbacks above.
        wvPrivacyPolicy.loadUrl(PRIVACY_POLICY_URL);
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view that registers this listener.
        if (v.getId() == R.id.ivBack) {
            exitActivityWithAnimation();
        }
    }
}
