/*
 * Shows the about-us screen: a header with a themed title and back button above a WebView that
 * loads one fixed remote page. onCreate binds the views, colors the header from the shared
 * ColorConfig, fills in the header, then sets up and loads the WebView. Page errors and page start
 * and finish events are only logged. Tapping the back icon leaves through the base class's exit
 * animation.
 */
package com.brisavan.base.aboutus;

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

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AboutUsActivity";
    @BindView(R.id.wvAbout)
    WebView wvAbout;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // Binding must come before the setup calls below, because each of them uses the bound
        // views.
        ButterKnife.bind(this);

        setDesignViewsAndColor();

        setHeaderView();
        setBodyView();
    }

    private void setDesignViewsAndColor() {
        // Header background and title color are read from the ColorConfig singleton, so they
        // follow whatever colors it holds when the screen opens.
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setHeaderView() {
        // The title text is looked up through StringUtils by resource id, not set straight from
        // the resource.
        tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.aboutUs));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());
        // The activity itself is the click listener; onClick routes the back icon.
        ivBack.setOnClickListener(this);
    }

    private void setBodyView() {

        // DOM storage and JavaScript are turned on so the loaded page can run its scripts.
        wvAbout.getSettings().setDomStorageEnabled(true);
        wvAbout.getSettings().setJavaScriptEnabled(true);

        // A fixed desktop browser string replaces the WebView's default user agent, so the server
        // sees a desktop client.
        wvAbout.getSettings().setUserAgentString("Mozilla/6.0 (Windows NT 6.2; WOW64; rv:16.0.1) Gecko/20121011 Firefox/16.0.1");

        wvAbout.setWebChromeClient(new WebChromeClient());
        // Errors go to Debug.trace and page events to Logcat; nothing is shown to the user when
        // loading fails.
        wvAbout.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Debug.trace("WebViewError", error.toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i(TAG, "page started:" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "page finished:" + url);
            }

        });

        wvAbout.loadUrl("https://manage.example/aboutuswebview/7a7057bb-f06c-4f55-80f8-6b27e842627c");
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; clicks from any other view fall through the switch and do
        // nothing.
        switch (v.getId()) {
            case R.id.ivBack:
                exitActivityWithAnimation();
                break;
        }
    }
}
