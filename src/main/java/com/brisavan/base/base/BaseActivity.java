/*
 * Shared base for the app's screens. It wraps starting and finishing activities with slide
 * transitions whose direction depends on the stored language setting, and keeps one process-wide
 * loading spinner. It listens for in-app notification broadcasts only between onResume and
 * onPause. It turns an incoming deep-link URL, plus the login, guest and open-store settings, into
 * the next screen to launch. It also parses product variation JSON into beans, builds variation
 * labels, checks the user's group against a stored GST group list, and compares the installed
 * version name with the store version reported by GetVersionCode.
 */
package com.brisavan.base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.R;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.api.WebserviceConstant;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.AuthModel;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.LocaleUtils;
import com.brisavan.base.component.NotificationCounter;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.dashboard.main.category.cat_product_list.CatProductListActivity;
import com.brisavan.base.dashboard.product_detail.model.ProductVariationBean;
import com.brisavan.base.dashboard.product_detail.view.NextviewProductDetailsActivity;
import com.brisavan.base.dashboard.product_detail.view.PFProductDetailsActivity;
import com.brisavan.base.login.signin.SignInActivity;
import com.brisavan.base.orders.order_summary.OrderSummaryActivity;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;
import com.brisavan.base.utils.inappupdate.GetVersionCode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses get locale handling from the constructor and attachBaseContext. They also inherit a
 * back press that always finishes with the exit animation, so a screen that needs other back
 * behavior must override onBackPressed.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Accepts one or more ASCII letters or spaces and nothing else, so digits, accented letters,
     * punctuation and the empty string all fail.
     */
    Pattern textOnlyPattern = Pattern.compile("^[a-zA-Z ]+$");

    /**
     * Static, so one spinner exists for the whole process, and hideSpinner or onDestroy in any
     * activity dismisses whichever dialog was shown last, even one opened by another activity.
     */
    private static Dialog loadDialog;

    /**
     * Optional callback; while it is null, incoming notification broadcasts leave the unread
     * counter unchanged.
     */
    NotificationCounter notificationCounterInActivity;
    /**
     * Recreated and registered on every onResume and unregistered in onPause, so broadcasts are
     * handled only while this screen is in the foreground.
     */
    private BroadcastReceiver notificationReceiver;

    /**
     * Runs at construction, before attachBaseContext below supplies the locale-adjusted context.
     */
    public BaseActivity() {
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Passes the incoming context through LocaleUtils before it becomes the base context, so the
     * resources this activity resolves come from the adjusted context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.updateBaseContextLocale(newBase));
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing on a destroyed activity leaks its window, so the shared spinner
        // is dismissed before teardown.
        hideSpinner();
        super.onDestroy();
    }

    /**
     * Replaces any visible spinner with a new one bound to the given activity. The dialog is
     * always built, but it is shown only when the activity is not finishing.
     */
    public static void showSpinner(Activity activity) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }

        loadDialog = new Dialog(activity, R.style.TransparentDialogTheme);
        loadDialog.setContentView(R.layout.spinner);
        // Touches outside do not close the spinner, and the key listener below blocks back as
        // well, so the spinner stays up until code dismisses it.
        loadDialog.setCanceledOnTouchOutside(false);
        ProgressBar progressBar = loadDialog.findViewById(R.id.pbSpinKit);
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        progressBar.setVisibility(View.VISIBLE);

        // Only the back key is consumed; every other key is passed on to the dialog as usual.
        loadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Return true when back button is pressed
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        if (activity != null && !activity.isFinishing()) {
            loadDialog.show();
        }
    }

    public static void hideSpinner() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    // method to check edittext is only text
    public boolean isOnlyTextPattern(EditText editText) {
        // Reads the field's current text: "ab cd" matches, while "ab1" or an empty field returns
        // false.
        Matcher matcher = textOnlyPattern.matcher(editText.getText().toString());
        return matcher.matches();
    }

    public boolean isOnlyTextPattern(String str) {
        // Uses matches(), not find(), so the whole string must fit the pattern, not just part of
        // it.
        Matcher matcher = textOnlyPattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Starts the target, optionally finishes this screen, and then sets the transition, because
     * overridePendingTransition must follow startActivity or finish to apply to that switch.
     */
    public void startActivitywithAnimation(Intent intent, boolean isFinish) {
        hideKeyboard();
        startActivity(intent);
        if (isFinish) {
            finish();
        }

        // A stored language code of 2 mirrors the slide direction; the default of 1, and any other
        // value, slides the new screen in from the right.
        int langCode = PrefHelper.getInstance().getInt("selected_language", 1);
        if (langCode == 2) {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
        } else {
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_left);
        }
    }

    /**
     * Same flow as startActivitywithAnimation, except that the target is started for a result
     * under the given request code.
     */
    public void startActivitywithResult(Intent intent, int code, boolean isFinish) {
        hideKeyboard();
        startActivityForResult(intent, code);
        if (isFinish) {
            finish();
        }
        int langCode = PrefHelper.getInstance().getInt("selected_language", 1);
        if (langCode == 2) {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
        } else {
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_left);
        }
    }


    /**
     * Closes this screen with the reverse of the forward slide: the incoming screen enters from
     * the left by default, or from the right when the code is 2.
     */
    public void exitActivityWithAnimation() {
        hideKeyboard();
        finish();
        int langCode = PrefHelper.getInstance().getInt("selected_language", 1);
        if (langCode != 2) {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
        } else {
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_left);
        }
    }

    public void hideKeyboard() {
        // Acts only when some view has focus, because the window token comes from that view. Every
        // transition calls this first so the keyboard does not stay over the next screen.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Opens the given screen with the backward slide, so it appears as if the user were returning
     * to it.
     */
    public void exitActivityWithAnimation(Intent intent) {
        hideKeyboard();
        startActivity(intent);
        finish();
        int langCode = PrefHelper.getInstance().getInt("selected_language", 1);
        if (langCode != 2) {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
        } else {
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_left);
        }
    }

    public void exitActivityWithAnimationAndClearStack(Intent intent) {
        hideKeyboard();
        // Uses setFlags, not addFlags, so any flags the caller set are replaced. Clearing the task
        // makes the target the only activity left in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        int langCode = PrefHelper.getInstance().getInt("selected_language", 1);
        if (langCode != 2) {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
        } else {
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_left);
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press finishes this screen with the exit animation in place of the default
        // behavior.
        exitActivityWithAnimation();
    }

    // set Activity notification listener if you want update
    public void setNotificationCounterInActivity(NotificationCounter notificationCounter) {
        this.notificationCounterInActivity = notificationCounter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver object is built on each resume; the previous one was unregistered in
        // onPause, so only one is registered at a time.
        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The shared unread count rises only while a counter listener is attached.
                if (notificationCounterInActivity != null) {
                    Constant.NOTIFICATION_UNREAD_COUNTER++;
                    notificationCounterInActivity.setCounter();
                }
                String notificationType = intent.getStringExtra("notificationType");
                // Type "3" forces a logout whether or not a counter listener is set, and the
                // constant-first comparison also copes with a missing extra.
                if ("3".equalsIgnoreCase(notificationType)) {
                    RestClient.getInstance().logoutUserForce(BaseActivity.this);
                }
            }
        };
        // Registered as not exported, so only broadcasts with the action notificationApp sent from
        // inside the app reach it.
        ContextCompat.registerReceiver(this, notificationReceiver, new IntentFilter("notificationApp"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the receiver is not kept after the screen
        // leaves the foreground.
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
        }
    }

    /* Deep linking code - Start */
    public Intent getDeepLinkRedirectionIntent(Context context, String data) {
        Intent intent = null;

        String[] parts = data.split("/");
        // Keeps only the text after the last slash, so a URL ending in a slash yields an empty id.
        String productUrl = data.substring(data.lastIndexOf("/")).replace("/", "");
        Debug.trace("Deeplink Url", " " + data);
        Debug.trace("Deeplink ID", " " + productUrl);
        Debug.trace("Deeplink Keyword", " " + (parts.length > 3 ? parts[3] : ""));
        Debug.trace("Deeplink Keyword", " " + (parts.length > 4 ? parts[4] : ""));

        boolean isLogin = PrefHelper.getInstance().getBoolean("islogin", false);
        Bundle bundle = null;
        // Requires the stored login flag, a user object and at least five path parts before any
        // target is chosen.
        if (isLogin && UserModel.getInstance() != null && parts.length > 4) {

            if (parts[3].equalsIgnoreCase("aryaretail")) {

                // compareToIgnoreCase(...) == 0 is a case-insensitive equality test, so "S" and
                // "subcategory" both pick the subcategory list. The keywords are all distinct, so
                // at most one of these blocks assigns the intent.
                if (parts[4].compareToIgnoreCase("subcategory") == 0 || parts[4].compareToIgnoreCase("s") == 0) {
                    bundle = new Bundle();
                    bundle.putString("subcategoryID", productUrl);
                    bundle.putBoolean(Constant.IS_FROM_DEEP_LINK, true);
                    intent = new Intent(context, CatProductListActivity.class).putExtras(bundle);
                }
                if (parts[4].compareToIgnoreCase("category") == 0 || parts[4].compareToIgnoreCase("c") == 0) {
                    bundle = new Bundle();
                    bundle.putString("categoryID", productUrl);
                    bundle.putBoolean(Constant.IS_FROM_DEEP_LINK, true);
                    intent = new Intent(context, CatProductListActivity.class).putExtras(bundle);
                }
                if (parts[4].compareToIgnoreCase("order") == 0 || parts[4].compareToIgnoreCase("o") == 0) {
                    // Order links pass the id as a direct extra instead of going through a bundle.
                    intent = new Intent(context, OrderSummaryActivity.class).putExtra("ORDER_ID", productUrl)
                            .putExtra(Constant.IS_FROM_DEEP_LINK, true);
                }
                if (parts[4].compareToIgnoreCase("product") == 0 || parts[4].compareToIgnoreCase("p") == 0) {
                    bundle = new Bundle();
                    bundle.putString("productID", productUrl);
                    bundle.putBoolean("isFromCart", false);
                    bundle.putBoolean(Constant.IS_FROM_DEEP_LINK, true);
                    // Product detail template ---
                    if (Config.getInstance().isRedirectToNextViewProductDetail()) {
                        intent = new Intent(context, NextviewProductDetailsActivity.class).putExtras(bundle);
                    } else {
                        intent = new Intent(context, PFProductDetailsActivity.class).putExtras(bundle);
                    }
                }
            }
        }
        // Returns null when not logged in, when there is no user, or when the link does not match
        // (a path of fewer than two segments, such as the bare site address, included).
        // Callers must fall back themselves.
        return intent;
    }

    /* Deep linking code - End */

    //get product variation data
    public ArrayList<ProductVariationBean> getProductVariationData(ProductBean pData) {
        // Starts as an empty list, so null input, an empty string, or a failure to build the array
        // all return an empty list.
        ArrayList<ProductVariationBean> productVariations = new ArrayList<>();
        if (pData != null && pData.getProductvariation() != null && !pData.getProductvariation().isEmpty()) {
            try {
                // Parsing with JSONArray first turns malformed text into a JSONException before
                // Gson is involved; Gson then maps the re-serialized array to beans.
                JSONArray jsonArray = new JSONArray(pData.getProductvariation());
                productVariations = MyApplication.getInstance().getGson().
                        fromJson(jsonArray.toString(), new TypeToken<ArrayList<ProductVariationBean>>() {
                        }.getType());
                //JSON sharing ---
                if (jsonArray.length() > 0 && productVariations.size() > 0 && jsonArray.length() == productVariations.size()) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        productVariations.get(i).setStrVariationJson(json.toString());
                    }
                }
            } catch (JSONException e) {
                // On a parse error the stack trace is printed and whatever list was built so far
                // is returned.
                e.printStackTrace();
            }
        }

        return productVariations;
    }

    /**
     * Builds a display label. With the Config quantity flag on and a quantity of 2, the values Red
     * and L give "2 x Red - L", or "(2 x Red - L)" when isOpenBracket is set. Null input gives "".
     */
    public static String getVariationName(ProductVariationBean pVariation, boolean isOpenBracket) {
        String variationName = "";
        if (pVariation == null) {
            return variationName;
        }
        if (Config.getInstance().isAddQtyInVariationName() && pVariation.getQuantity() != 0) {
            variationName = pVariation.getQuantity() + " x ";
        }
        if (pVariation.getVariation() != null && pVariation.getVariation().size() > 0) {
            for (int i = 0; i < pVariation.getVariation().size(); i++) {
                variationName += pVariation.getVariation().get(i).getValue();
                // A separator goes after every value except the last, and never while the label is
                // still empty.
                if (!variationName.isEmpty() && i != (pVariation.getVariation().size() - 1)) {
                    variationName += " - ";
                }
            }
        }
        // Brackets are skipped for a blank label, so this never returns "()".
        if (isOpenBracket && !variationName.trim().isEmpty()) {
            variationName = "(" + variationName + ")";
        }

        return variationName;
    }

    // Group wise gst enabled
    public boolean isUserFoundGroupGSTConfigEnabled() {
        // Returns true only when the user's group id is non-empty and appears in the stored list.
        // A stored ["4","7"] with group id "7" gives true; a missing user, group id or stored list
        // gives false.
        String strGroupID = null;
        if (UserModel.getInstance() != null && UserModel.getInstance().getGroupId() != null) {
            strGroupID = UserModel.getInstance().getGroupId();
        }
        String strGroupList = PrefHelper.getInstance().getString("group_wise_gst_info", "");

        if (strGroupList != null && !strGroupList.isEmpty()) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            // The preference holds a JSON array of strings, which is decoded with a fresh Gson
            // instance.
            ArrayList<String> gstGroupList = new Gson().fromJson(strGroupList, listType);
            if (gstGroupList != null && gstGroupList.size() > 0) {
                for (int i = 0; i < gstGroupList.size(); i++) {
                    if (strGroupID != null && !strGroupID.isEmpty() && strGroupID.equals(gstGroupList.get(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /* Deep linking code - Start */
    protected void deepLinkingFilterForCategories(Intent intent, boolean isLogin, boolean isSignUpVisible) {
        // Routes a launch intent to its next screen and finishes this one in every branch. With
        // link data and a login, the saved session is copied into AuthModel, guest mode is
        // cleared, and the link's target opens, or the dashboard when the link matches nothing.
        if (intent.getData() != null) {
            String data = String.valueOf(intent.getData());
            if (isLogin && !data.isEmpty()) {
                if (UserModel.getInstance() != null && UserModel.getInstance().getUserId() != null) {
                    AuthModel authModel = new AuthModel();
                    authModel.setUserId(UserModel.getInstance().getUserId());
                    authModel.setUserApiToken(UserModel.getInstance().getUserApiToken());
                    AuthModel.setAuthModel(authModel);
                }

                // A logged-in user leaves guest mode, so the stored guest id is cleared as well.
                PrefHelper.getInstance().setBoolean("is_guest_mode", false);
                PrefHelper.getInstance().setString("guest_uuid", "");

                Intent intentRedirection = getDeepLinkRedirectionIntent(BaseActivity.this, data);
                if (intentRedirection != null) {
                    BaseActivity.this.startActivitywithAnimation(intentRedirection, true);
                } else {
                    BaseActivity.this.startActivitywithAnimation(new Intent(BaseActivity.this,
                            MainDashboardActivity.class), true);
                }
            } else if (isLogin) {
                // Logged in but the URL text is empty: the same session restore, then the
                // dashboard.
                if (UserModel.getInstance() != null && UserModel.getInstance().getUserId() != null) {
                    AuthModel authModel = new AuthModel();
                    authModel.setUserId(UserModel.getInstance().getUserId());
                    authModel.setUserApiToken(UserModel.getInstance().getUserApiToken());
                    AuthModel.setAuthModel(authModel);
                }

                PrefHelper.getInstance().setBoolean("is_guest_mode", false);
                PrefHelper.getInstance().setString("guest_uuid", "");
                BaseActivity.this.startActivitywithAnimation(new Intent(BaseActivity.this, MainDashboardActivity.class), true);
            } else {
                if (!data.isEmpty()) {
                    // Without a login, the link is kept in MyApplication and is not resolved here.
                    MyApplication.deepLinkUrl = data;
                }

                // With open store on, visitors browse as guests: a guest UUID is created only when
                // none is stored and is reused after that. With it off, guest state is reset and
                // the sign-in screen opens with the signup flag passed through.
                if (Config.getInstance().isOpenStoreEnabled()) {
                    PrefHelper.getInstance().setBoolean("is_guest_mode", true);
                    String guestUUID = PrefHelper.getInstance().getString("guest_uuid", "");
                    if (guestUUID.isEmpty()) {
                        PrefHelper.getInstance().setString("guest_uuid", Utils.getRandomUUID());
                    }
                    BaseActivity.this.startActivitywithAnimation(new Intent(BaseActivity.this, MainDashboardActivity.class), true);
                } else {
                    PrefHelper.getInstance().setBoolean("is_guest_mode", false);
                    PrefHelper.getInstance().setString("guest_uuid", "");
                    BaseActivity.this.startActivitywithAnimation(new Intent(BaseActivity.this, SignInActivity.class)
                            .putExtra("isSignUpVisible", isSignUpVisible), true);
                }
            }
        } else {
            // No link data: the same login, guest and sign-in choices are made, without storing a
            // URL.
            if (isLogin) {
                if (UserModel.getInstance() != null && UserModel.getInstance().getUserId() != null) {
                    AuthModel authModel = new AuthModel();
                    authModel.setUserId(UserModel.getInstance().getUserId());
                    authModel.setUserApiToken(UserModel.getInstance().getUserApiToken());
                    AuthModel.setAuthModel(authModel);
                }
                PrefHelper.getInstance().setBoolean("is_guest_mode", false);
                PrefHelper.getInstance().setString("guest_uuid", "");
                BaseActivity.this.startActivitywithAnimation(new Intent(BaseActivity.this, MainDashboardActivity.class), true);
            } else {
                if (Config.getInstance().isOpenStoreEnabled()) {
                    PrefHelper.getInstance().setBoolean("is_guest_mode", true);
                    String guestUUID = PrefHelper.getInstance().getString("guest_uuid", "");
                    if (guestUUID.isEmpty()) {
                        PrefHelper.getInstance().setString("guest_uuid", Utils.getRandomUUID());
                    }
                    BaseActivity.this.startActivitywithAnimation(new Intent(BaseActivity.this, MainDashboardActivity.class), true);
                } else {
                    PrefHelper.getInstance().setBoolean("is_guest_mode", false);
                    PrefHelper.getInstance().setString("guest_uuid", "");
                    BaseActivity.this.startActivitywithAnimation(new Intent(BaseActivity.this, SignInActivity.class)
                            .putExtra("isSignUpVisible", isSignUpVisible), true);
                }
            }
        }
    }

    /* Deep linking code - End */

    public interface OnUpdateAvailableListener {
        void isUpdateAvailable(boolean isUpdate);
    }

    /**
     * Fetches the store's version name asynchronously through GetVersionCode and reports the
     * outcome to the listener. When the listener is null, nothing is reported and no dialog is
     * shown.
     */
    public void checkPlayStoreVersion(Context mActivity, OnUpdateAvailableListener updateAvailableListener) {
        new GetVersionCode(mActivity, new GetVersionCode.onAppVersionCodeCheckListener() {
            @Override
            public void onGetVersion(String versionName) {
                try {
                    // Version names are compared as text, ignoring case, so any difference, even
                    // an older store version, counts as an update.
                    String installedVersion = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionName;
                    if (versionName != null && !versionName.isEmpty()) {
                        if (updateAvailableListener != null) {
                            if (!installedVersion.equalsIgnoreCase(versionName)) {
                                // The dialog is attached to the activity MyApplication reports as
                                // current; the passed context is used only to look up the message
                                // text.
                                CustomDialog.getInstance().showApiVersionDialog(MyApplication.getActivity(), 525, StringUtils.getAppKeyValue(mActivity, R.string.alert_new_version_available), new CustomDialog.OnCheckApiVersionClickListener() {
                                    @Override
                                    public void onUpdateClick() {
                                        // Nothing happens on an update click while offline.
                                        if (WebserviceConstant.isOnline()) {
                                            final String appPackageName = MyApplication.getActivity().getPackageName(); // getPackageName() from Context or Activity object
                                            try {
                                                // Tries the store app's market URI first and falls
                                                // back to the web page when no app can handle it.
                                                MyApplication.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (ActivityNotFoundException anfe) {
                                                MyApplication.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onSkipClick() {
                                        CustomDialog.getInstance().dismissApiVersionDialog();
                                    }
                                });
                            }
                            // Called after the dialog is requested, with true exactly when the two
                            // names differ.
                            updateAvailableListener.isUpdateAvailable(!installedVersion.equalsIgnoreCase(versionName));
                        }
                    } else {
                        // An empty or missing store version counts as no update.
                        if (updateAvailableListener != null)
                            updateAvailableListener.isUpdateAvailable(false);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If the installed package info cannot be read, the listener gets false.
                    e.printStackTrace();
                    if (updateAvailableListener != null)
                        updateAvailableListener.isUpdateAvailable(false);
                }
            }

            @Override
            public void onException(String e) {
                // A failed fetch is reported as no update rather than passed on as an error.
                if (updateAvailableListener != null)
                    updateAvailableListener.isUpdateAvailable(false);
            }
        }).execute();


    }
}
