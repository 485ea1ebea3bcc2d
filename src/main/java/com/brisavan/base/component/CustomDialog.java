/*
 * Builds and shows the app's dialogs and bottom sheets: a blocking spinner, yes/no alerts, price
 * and rate lists, sort, payment and share pickers, a product quick view with a quantity stepper, a
 * category picker, a barcode scanner, a zoomable image viewer, and full-screen error, update and
 * intro screens. Most dialogs are built fresh on each call, and the user's choice goes back
 * through the small listener interfaces at the bottom. The spinner, the scanner and its frame, and
 * the quick-view quantity live in static fields, so a later static call can close or read them.
 * The no-internet, message, update and intro dialogs live in fields of the instance returned by
 * getInstance. Several methods cast the passed Context to Activity, so they need an Activity
 * context.
 */
package com.brisavan.base.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.reflect.TypeToken;
import com.sharing.composer.ShareComposer;
import com.sharing.composer.TextMimeType;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.api.WebserviceConstant;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.bean.FilterProductBean;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.ShortenUrlBean;
import com.brisavan.base.bean.TodayPriceBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.dashboard.adapter.CategoryAdapter;
import com.brisavan.base.dashboard.adapter.TodayGoldPriceAdapter;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.dashboard.product_detail.adapter.ProductBreakDownDetailsAdapter;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;
import com.brisavan.base.splash.SplashActivity;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.TextViewRalewaySemibold;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Holds static dialog state plus one lazily created instance. Instance-level dialogs are reached
 * through getInstance and the rest through static calls.
 */
public class CustomDialog {

    /**
     * Instance handed out by getInstance, created on the first request and reused afterwards.
     */
    private static CustomDialog customDialog = null;
    /**
     * Spinner currently tracked. It is replaced on every showLoadDialog call and closed by
     * hideLoadDialog, so only the newest spinner can be hidden through this field.
     */
    public static Dialog loadDialog;
    /**
     * Scanner dialog from the last showScannProduct call, dismissed by its close icon or by
     * hideScanDialog.
     */
    public static Dialog scanDialog;
    /**
     * Frame inside the scanner layout that hosts the scanner view, kept so hideScanDialog can
     * detach the view later.
     */
    public static ViewGroup content_frame;
    /**
     * Quantity shown in the product quick view. Each showProductDetail call resets it to the
     * minimum order quantity, or 1, and the plus and minus buttons change it. Being static, every
     * open quick view reads and writes the same count.
     */
    public static int counter = 1;
    /**
     * Set while a no-internet screen exists. showNoInternetDialog does nothing while it is
     * non-null, and dismissNoInternetDialog clears it.
     */
    public Dialog noInternetDialog = null;
    /**
     * Set while a message screen exists. showMessageDialog does nothing while it is non-null, and
     * dismissMessageDialog clears it.
     */
    public Dialog messageDialog = null;
    /**
     * Set while an update prompt exists. showApiVersionDialog does nothing while it is non-null,
     * and dismissApiVersionDialog clears it.
     */
    public Dialog checkApiVersionDialog = null;
    /**
     * Latest intro dialog, overwritten on each showIntroDialog call and read by that dialog's
     * close icon.
     */
    public Dialog introDialog = null;

    /**
     * Returns the shared instance, creating it on the first call, so every caller shares fields
     * such as noInternetDialog.
     */
    public static CustomDialog getInstance() {
        if (customDialog == null) {
            customDialog = new CustomDialog();
        }
        return customDialog;
    }

    // Show dialog
    public static void showLoadDialog(Context context) {
        // A spinner that is still showing is dismissed before a new one replaces it in loadDialog,
        // so no older spinner stays on screen. The new spinner uses the transparent theme, with a
        // SpinKit Circle as the bar's indeterminate drawable.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        loadDialog = new Dialog(context, R.style.TransparentDialogTheme);
        loadDialog.setContentView(R.layout.spinner);
        ProgressBar progressBar = loadDialog.findViewById(R.id.pbSpinKit);
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        progressBar.setVisibility(View.VISIBLE);
        loadDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);
        // The key listener consumes the back key and outside touches are ignored, so only
        // hideLoadDialog removes the spinner.
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            //consume the back key so the spinner stays visible.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        loadDialog.show();
    }

    // Hide dialog
    public static void hideLoadDialog() {
        // Does nothing when no spinner was ever shown or the last one has already closed.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * Asks whether to leave the app. The Context must be an Activity because the Yes handler casts
     * it.
     */
    public static void showAppCloseAlert(Context context){

        new AlertDialog.Builder(context)
                .setTitle(R.string.str_exit_from_app)
                .setMessage(R.string.str_are_you_sure_you_want_leave_application)
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.str_yes),
                        new DialogInterface.OnClickListener() {
                    // Yes sends the task to the background, restarts the app from a fresh task,
                    // brings up the home screen and then ends the process.
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).moveTaskToBack(true);

                        Intent i;
                        // The relaunch target depends on the caller: MainDashboardActivity when
                        // the alert was opened from it, SplashActivity otherwise.
                        if (context instanceof MainDashboardActivity) {
                             i = new Intent(context, MainDashboardActivity.class);
                        }else {
                             i = new Intent(context, SplashActivity.class);
                        }
                        // NEW_TASK together with CLEAR_TASK drops every activity in the task
                        // before the chosen one starts, and NO_ANIMATION hides the switch.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(i);
                        // Starting the home screen after the relaunch brings the launcher to the
                        // front, leaving the restarted activity behind it.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        System.gc();
                        // The current process is killed, and System.exit follows with status 10.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(10);

                    }
                }).setNegativeButton(context.getResources().getString(R.string.str_no),
                new DialogInterface.OnClickListener() {
                    // No needs no code, because an AlertDialog button closes its alert on its own.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Shows a message with one positive button and an optional Cancel button. With a null listener
     * the positive button only dismisses. The Cancel label always comes from str_cancel in the
     * application resources, whatever positiveButtonName is.
     */
    public static void showAlertDialog(final Context context, String message, String positiveButtonName,
                                       final boolean isNegativeButton,
                                       final DialogInterface.OnClickListener positiveButtonListener) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        String positiveButtonText;
        String negativeButtonText;
        // Both branches pick the same Cancel text; only the positive action differs.
        if (positiveButtonListener != null) {
            positiveButtonText = positiveButtonName;
            negativeButtonText = MyApplication.getInstance().getResources().getString(R.string.str_cancel);
            builder.setPositiveButton(positiveButtonText, positiveButtonListener);

        } else {
            positiveButtonText = positiveButtonName;
            negativeButtonText = MyApplication.getInstance().getResources().getString(R.string.str_cancel);
            builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        // Cancel is added only when asked for, and it only dismisses. The six-argument overload
        // lets Cancel run code.
        if (isNegativeButton) {
            builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        AlertDialog alert = builder.create();
        // Neither the back key nor an outside touch closes the alert, so one of its buttons must
        // be pressed.
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Works like the five-argument overload but adds a caller-supplied action for Cancel. A null
     * negativeButtonListener falls back to a plain dismiss, and a non-null one is ignored when
     * isNegativeButton is false.
     */
    public static void showAlertDialog(final Context context, String message, String positiveButtonName,
                                       final boolean isNegativeButton,
                                       final DialogInterface.OnClickListener positiveButtonListener,
                                       final DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        String positiveButtonText;
        String negativeButtonText;
        if (positiveButtonListener != null) {
            positiveButtonText = positiveButtonName;
            negativeButtonText = MyApplication.getInstance().getResources().getString(R.string.str_cancel);
            builder.setPositiveButton(positiveButtonText, positiveButtonListener);

        } else {
            positiveButtonText = positiveButtonName;
            negativeButtonText = MyApplication.getInstance().getResources().getString(R.string.str_cancel);
            builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();


                }
            });
        }

        // For example, isNegativeButton true with a null negativeButtonListener gives a Cancel
        // button that only closes the alert.
        if (isNegativeButton) {
            if (negativeButtonListener != null) {
                builder.setNegativeButton(negativeButtonText, negativeButtonListener);
            } else {
                builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();


                    }
                });
            }

        }
        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
    }

    // show price detail
    public static void showPriceBreakdown(final Context context, ProductBean activeProductBean,
                                          ArrayList<ProductDetailKeyValueBean> list_details) {

        // Bottom sheet listing the rows of list_details through ProductBreakDownDetailsAdapter,
        // one row per entry in the order passed. An outside touch, the back key or the close icon
        // closes it.
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.layout_product_price_breakdown_detail);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        final AppCompatImageView ivClose = dialog.findViewById(R.id.ivClose);
        final RecyclerView rvProductDetails = dialog.findViewById(R.id.rvProductDetails);

        final AppCompatTextView tvlblBreakdownPrice = dialog.findViewById(R.id.tvlblBreakdownPrice);
        ArrayList<ProductDetailKeyValueBean> list = new ArrayList<>();
        tvlblBreakdownPrice.setText(context.getString(R.string.breakdown_price));
        // The colour from ColorConfig is set at runtime and overrides the label's layout colour.
        tvlblBreakdownPrice.setTextColor(ColorConfig.getInstance().getBlackColor());

        ProductBreakDownDetailsAdapter productBreakDownDetailsAdapter = new ProductBreakDownDetailsAdapter(context, list_details);
        // The list is vertical and not reversed, so the first entry appears at the top.
        rvProductDetails.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvProductDetails.setAdapter(productBreakDownDetailsAdapter);

        ivClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }

    // show today gold price
    public static void showTodayGoldPriceDialog(final Context context, ArrayList<TodayPriceBean> list_prices) {

        // Bottom sheet of today's rates, one row per TodayPriceBean through TodayGoldPriceAdapter.
        // An outside touch, the back key or the close icon closes it.
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.layout_today_gold_price_detail);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        final AppCompatImageView ivClose = dialog.findViewById(R.id.ivClose);
        final RecyclerView rvPriceDetails = dialog.findViewById(R.id.rvPriceDetails);


        final AppCompatTextView tvlblTodayPrice = dialog.findViewById(R.id.tvlblTodayPrice);
        ArrayList<ProductDetailKeyValueBean> list_details = new ArrayList<>();
        tvlblTodayPrice.setText(context.getString(R.string.todays_rate));
        tvlblTodayPrice.setTextColor(ColorConfig.getInstance().getBlackColor());

        TodayGoldPriceAdapter todayGoldPriceAdapter = new TodayGoldPriceAdapter(context, list_prices);
        rvPriceDetails.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvPriceDetails.setAdapter(todayGoldPriceAdapter);

        ivClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }

    // show product sort options
    public static void showSortByDialog(final Context context, final SortBySelectedListener clickListener) {
        // Sort sheet that the back key and outside touches cannot cancel. It closes through the
        // close icon with no callback, through Clear, which reports (0, 0), or through OK, which
        // reports the checked option.
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.layout_product_sort_by);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final AppCompatImageView ivClose = dialog.findViewById(R.id.ivClose);
        AppCompatButton btnClear = dialog.findViewById(R.id.btnClear);
        final AppCompatTextView tvlblFilterTitle = dialog.findViewById(R.id.tvlblFilterTitle);
        final LinearLayout llSortMode = dialog.findViewById(R.id.llSortMode);
        final AppCompatCheckBox cbLatestProducts = dialog.findViewById(R.id.cbLatestProducts);
        final AppCompatCheckBox cbBestSelling = dialog.findViewById(R.id.cbBestSelling);
        final AppCompatCheckBox cbLowToHigh = dialog.findViewById(R.id.cbLowToHigh);
        final AppCompatCheckBox cbHighToLow = dialog.findViewById(R.id.cbHighToLow);
        final AppCompatButton btnOk = dialog.findViewById(R.id.btnOk);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        // Labels are resolved through StringUtils.getAppKeyValue rather than plain getString.
        btnClear.setText(StringUtils.getAppKeyValue(context, R.string.str_clear));
        tvlblFilterTitle.setText(StringUtils.getAppKeyValue(context, R.string.sort_by));
        cbLatestProducts.setText(StringUtils.getAppKeyValue(context, R.string.latest_products));
        cbBestSelling.setText(StringUtils.getAppKeyValue(context, R.string.best_selling));
        cbLowToHigh.setText(StringUtils.getAppKeyValue(context,R.string.str_low_to_high));
        cbHighToLow.setText(StringUtils.getAppKeyValue(context,R.string.str_high_to_low));
        btnOk.setText(StringUtils.getAppKeyValue(context,R.string.str_ok));

        // OK and Clear share the secondary tint and the button-text colour.
        ColorComponents.setBackgroundTint(btnOk, ColorConfig.getInstance().getSecondaryColor());
        btnOk.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        ColorComponents.setBackgroundTint(btnClear, ColorConfig.getInstance().getSecondaryColor());
        btnClear.setTextColor(ColorConfig.getInstance().getButtonTextColor());


        // The saved filter preselects the boxes. Sort type 1 checks latest products and 2 best
        // selling. The price string isLowToHigh maps to 1, isHighToLow to 2, and anything else to
        // 0.
        FilterProductBean savedFilter = PrefHelper.getProductFilter("");
        final int mSortType = savedFilter.getSortType();
        final int mPriceType;
        if (savedFilter.getIsPrice().equals("isLowToHigh")) {
            mPriceType = 1;
        } else if (savedFilter.getIsPrice().equals("isHighToLow")) {
            mPriceType = 2;
        } else {
            mPriceType = 0;
        }

        // The boxes are restored before any change listener is attached, so restoring triggers no
        // cross-unchecking. A saved filter with both a sort type and a price type shows two boxes
        // checked.
        if (mSortType == 1) {
            cbLatestProducts.setChecked(true);
        } else if (mSortType == 2) {
            cbBestSelling.setChecked(true);
        }

        if (mPriceType == 1) {
            cbLowToHigh.setChecked(true);
        } else if (mPriceType == 2) {
            cbHighToLow.setChecked(true);
        }
        // The four boxes act as one group: checking any box unchecks the other three, so after a
        // user tap at most one is checked. An unchecked box runs its listener with false, which
        // does not cascade further. Each listener then enables OK only while some box is checked,
        // and dims OK's text otherwise.
        cbLatestProducts.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cbBestSelling.setChecked(false);
                cbLowToHigh.setChecked(false);
                cbHighToLow.setChecked(false);
            }
            if (!cbBestSelling.isChecked() && !cbLatestProducts.isChecked() && !cbLowToHigh.isChecked() && !cbHighToLow.isChecked()) {
                btnOk.setEnabled(false);
                btnOk.setTextColor(context.getResources().getColor(R.color.colorWhiteTransparent));
            } else {
                btnOk.setEnabled(true);
                btnOk.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
        });
        // Same group rule, applied when best selling is checked.
        cbBestSelling.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cbLatestProducts.setChecked(false);
                cbLowToHigh.setChecked(false);
                cbHighToLow.setChecked(false);
            }
            if (!cbBestSelling.isChecked() && !cbLatestProducts.isChecked() && !cbLowToHigh.isChecked() && !cbHighToLow.isChecked()) {
                btnOk.setEnabled(false);
                btnOk.setTextColor(context.getResources().getColor(R.color.colorWhiteTransparent));
            } else {
                btnOk.setEnabled(true);
                btnOk.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
        });

        // Same group rule, applied when low to high is checked.
        cbLowToHigh.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cbHighToLow.setChecked(false);
                cbLatestProducts.setChecked(false);
                cbBestSelling.setChecked(false);
            }
            if (!cbBestSelling.isChecked() && !cbLatestProducts.isChecked() && !cbLowToHigh.isChecked() && !cbHighToLow.isChecked()) {
                btnOk.setEnabled(false);
                btnOk.setTextColor(context.getResources().getColor(R.color.colorWhiteTransparent));
            } else {
                btnOk.setEnabled(true);
                btnOk.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
        });
        // Same group rule, applied when high to low is checked.
        cbHighToLow.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cbLowToHigh.setChecked(false);
                cbLatestProducts.setChecked(false);
                cbBestSelling.setChecked(false);
            }
            if (!cbBestSelling.isChecked() && !cbLatestProducts.isChecked() && !cbLowToHigh.isChecked() && !cbHighToLow.isChecked()) {
                btnOk.setEnabled(false);
                btnOk.setTextColor(context.getResources().getColor(R.color.colorWhiteTransparent));
            } else {
                btnOk.setEnabled(true);
                btnOk.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
        });
        // Clear reports no sort and no price order, (0, 0), and closes the sheet even without a
        // listener.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSelected(0, 0);
                }
                dialog.dismiss();
            }
        });
        // OK maps the checked boxes to (sortType, priceType). The first is latest 1 or best
        // selling 2, the second low-to-high 1 or high-to-low 2, and 0 means none. Only cbHighToLow
        // checked gives (0, 2). A restored state with latest and low-to-high both checked gives
        // (1, 1).
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSelected(cbLatestProducts.isChecked() ? 1 : cbBestSelling.isChecked() ? 2 : 0,
                            cbLowToHigh.isChecked() ? 1 : cbHighToLow.isChecked() ? 2 : 0);
                }
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Quick view of one product with image, name, category, price, a quantity stepper and an
     * add-to-cart or inquiry button. The Context must be an Activity because its inflater is used.
     * listener must be non-null, since the image and add-to-cart taps call it directly.
     */
    public static void showProductDetail(final Context context,
                                         final ProductBean productBean,
                                         final OnAddToCartListener listener) {

        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_product_detail);
        // The widgets are looked up on this inflated view, which becomes the window's content, so
        // they are the instances the user sees.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_product_detail, null);
        dialog.getWindow().setContentView(view);

        final AppCompatButton btnAddToCart = view.findViewById(R.id.btnAddToCart);
        final AppCompatImageView ivProductImage = view.findViewById(R.id.ivProductImage);
        final AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
        final AppCompatImageView ivShare = view.findViewById(R.id.ivShare);

        final AppCompatTextView tvProductName = view.findViewById(R.id.tvProductName);
        final AppCompatTextView tvProductPrice = view.findViewById(R.id.tvProductPrice);
        final AppCompatTextView tvCategoryName = view.findViewById(R.id.tvCategoryName);
        final AppCompatTextView tvTotalCounter = view.findViewById(R.id.tvTotalCounts);
        final AppCompatImageView ivAddCounter = view.findViewById(R.id.ivAddCounter);
        final AppCompatImageView ivDecreaseCounter = view.findViewById(R.id.ivDecreaseCounter);
        final LinearLayout llQty = view.findViewById(R.id.llQty);
        final LinearLayout llPrice = view.findViewById(R.id.llPrice);
        final TextInputEditText etQty = view.findViewById(R.id.etQty);

        final TextViewRalewaySemibold tvlblProductName = view.findViewById(R.id.tvlblProductName);
        final TextViewRalewaySemibold tvlblPrice = view.findViewById(R.id.tvlblPrice);
        final TextViewRalewaySemibold tvlblQty = view.findViewById(R.id.tvlblQty);
        final TextViewRalewaySemibold tvlblCategory = view.findViewById(R.id.tvlblCategory);

        tvlblProductName.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvlblPrice.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvlblQty.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvlblCategory.setTextColor(ColorConfig.getInstance().getBlackColor());

        tvProductName.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvProductPrice.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvCategoryName.setTextColor(ColorConfig.getInstance().getBlackColor());

        // The add-to-cart button reverses the usual pairing: the button-text colour tints its
        // background and the secondary colour paints its text.
        ColorComponents.setBackgroundTint(btnAddToCart, ColorConfig.getInstance().getButtonTextColor());
        btnAddToCart.setTextColor(ColorConfig.getInstance().getSecondaryColor());

        tvlblProductName.setText(R.string.str_name);
        tvlblQty.setText(R.string.str_quantity);
        tvTotalCounter.setText(R.string.str_1);
        tvlblPrice.setText(R.string.str_price);
        tvlblCategory.setText(R.string.str_category);

        btnAddToCart.setText(R.string.str_add_to_cart);

        // Without price mode the price row turns INVISIBLE, which keeps its space, and add-to-cart
        // is disabled.
        if (productBean.getPriceMode()) {
            llPrice.setVisibility(View.VISIBLE);
            btnAddToCart.setEnabled(true);
        } else {
            btnAddToCart.setEnabled(false);
            llPrice.setVisibility(View.INVISIBLE);
        }
        ShareComposer shareComposer = new ShareComposer(context);
        final LinearLayout llProductDetail = view.findViewById(R.id.llProductDetail);

        // The first media entry supplies the image name for ApiList.getProductImage. A null or
        // empty media list, or a null first entry, shows the default product drawable.
        if (productBean.getProductmedia() != null && productBean.getProductmedia().size() != 0
                && productBean.getProductmedia().get(0) != null) {
            GlideImage.setProductImage(context, ApiList.getProductImage(String.valueOf(productBean.getProductmedia().get(0).getProductname())), ivProductImage);
        } else {
            GlideImage.setProductImage(context, context.getDrawable(R.drawable.ic_default_product), ivProductImage);
        }
        // The shared counter starts at the minimum order quantity, or 1 when none is set, and both
        // the counter text and the editable field show it.
        if (productBean.getMininumOrderQuantity() != null) {
            counter = (productBean.getMininumOrderQuantity());
        } else {
            counter = 1;
        }
        tvProductName.setText(productBean.getName());
        // A missing category or category name shows an empty string.
        tvCategoryName.setText(productBean.getCategory() != null && productBean.getCategory().getName() != null ? productBean.getCategory().getName() : "");
        // The price is first formatted by Utils.getCurrencyFormate, and
        // Utils.getStringWithCurrancySymbol then adds the currency symbol.
        tvProductPrice.setText(Utils.getStringWithCurrancySymbol(context,
                Utils.getCurrencyFormate(productBean.getPrice())));
        llProductDetail.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));

        tvTotalCounter.setText(String.valueOf(counter));
        etQty.setText(String.valueOf(counter));
        // Focus goes to the quantity field so it can be typed into directly. Whatever ends up
        // there is the value add-to-cart reads.
        etQty.requestFocus();

        // The share icon shows only when a user model exists, its role id is not 2 and the
        // is_share_enabled preference is true. Every other case hides it with GONE.
        if (UserModel.getInstance() != null && UserModel.getInstance().getUserRoleId() != 2) {
            if (PrefHelper.getInstance().getBoolean("is_share_enabled", false)) {
                ivShare.setVisibility(View.VISIBLE);
            } else {
                ivShare.setVisibility(View.GONE);
            }

        } else {
            ivShare.setVisibility(View.GONE);
        }

        // Products flagged for inquiry get the quick-inquiry label and lose the quantity row, and
        // a null flag counts as false. etQty still holds the starting count, so add-to-cart passes
        // that value.
        if (Boolean.TRUE.equals(productBean.getInInquiry())) {
            btnAddToCart.setText(context.getString(R.string.str_quick_inquiry));
            llQty.setVisibility(View.GONE);
        } else {
            btnAddToCart.setText(context.getString(R.string.str_add_to_cart));
            llQty.setVisibility(View.VISIBLE);
        }

        ivProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductImageClick();
            }
        });

        // Plus raises the counter by one, up to the available quantity. With a minimum of 5 and 7
        // available, taps take 5 to 6 and then 7, and further taps change nothing.
        ivAddCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (counter < productBean.getAvailablequantity()) {
                    counter = counter + 1;
                    tvTotalCounter.setText(String.valueOf(counter));
                    etQty.setText(String.valueOf(counter));
                }
            }
        });
        ivDecreaseCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Minus lowers the counter by one but not below the minimum order quantity, or 1
                // when none is set. With a minimum of 5 this button never takes the counter under
                // 5.
                int val = 1;
                if (productBean.getMininumOrderQuantity() != null) {
                    val = (productBean.getMininumOrderQuantity());
                }
                if (counter > val) {
                    counter = counter - 1;
                    tvTotalCounter.setText(String.valueOf(counter));
                    etQty.setText(String.valueOf(counter));
                }
            }
        });
        btnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!etQty.getText().toString().trim().isEmpty()) {
                    // The quantity passed on is read from etQty's text, which plus and minus set. Accepted
                    // values lie between the minimum (1 when none is set) and the available
                    // quantity, both ends included. For example, with a minimum of 5 and 20
                    // available, 3 gives the "at least 5" alert, 25 gives the "maximum 20" alert,
                    // and 10 is accepted.
                    int totalcount = Integer.parseInt(etQty.getText().toString().trim());
                    int minimum = productBean.getMininumOrderQuantity() != null ? productBean.getMininumOrderQuantity() : 1;

                    if (totalcount >= minimum
                            && totalcount <= productBean.getAvailablequantity()) {
                        // The dialog closes first, and the listener then receives the product and
                        // the typed quantity.
                        dialog.dismiss();
                        listener.onAddToCartClick(productBean, totalcount);
                    } else if (totalcount < minimum) {

                        // These alerts use the single-button overload with a null listener, so OK
                        // only closes the alert and the quick view stays open for correction.
                        String msg = context.getString(R.string.str_add_at_least_qty, minimum);
                        showAlertDialog(context, msg, context.getString(R.string.str_ok),
                                false, null);
                    } else if (totalcount > productBean.getAvailablequantity()) {
                        String msg = context.getString(R.string.str_add_maximum_qty, productBean.getAvailablequantity());
                        showAlertDialog(context, msg, context.getString(R.string.str_ok),
                                false, null);
                    }

                } else {

                    // A blank or all-space field gets its own alert, and nothing is passed to the
                    // listener.
                    String msg = context.getString(R.string.str_qty_not_be_empty);
                    showAlertDialog(context, msg, context.getString(R.string.str_ok),
                            false, null);
                }

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the soft keyboard opened for etQty before the dialog disappears.
                CustomDialog.hideKeyboard(context, etQty);
                dialog.dismiss();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.hideKeyboard(context, v);
                // The long link is the shop's product path plus the product id, and
                // getShortenUrlAPICall shortens it before sharing.
                String myLongLink = "https://shop.example/p/" + productBean.getId();
                getShortenUrlAPICall(context, myLongLink);
            }
        });

        Window window = dialog.getWindow();
        // The window wraps its content and is centred, so it is only as large as the layout.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Shortens a long product link through the API and opens the system share sheet with the short
     * link. The Context must be an Activity for the spinner. On success the response text is
     * parsed with the application's Gson into ShortenUrlBean. On failure the spinner is hidden and
     * nothing is shared or shown.
     */
    static void getShortenUrlAPICall(Context context, String myLongLink) {
        final String api = ApiList.setShortenUrl();
        final JSONObject params = WebserviceConstant.setShortenUrl(myLongLink);
        BaseActivity.showSpinner((Activity) context);
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, api,
                params, true, new DataObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        BaseActivity.hideSpinner();
                        ShortenUrlBean shortenUrlBean = MyApplication.getInstance().getGson().fromJson(object.toString(),
                                new TypeToken<ShortenUrlBean>() {
                                }.getType());
                        // The share sheet title comes from the share_via key, and the shared text
                        // is only the short URL, sent as plain text.
                        ShareComposer shareComposer = new ShareComposer(context);
                        shareComposer.shareText(StringUtils.getAppKeyValue(context, R.string.share_via),
                                shortenUrlBean.getShortUrl(), TextMimeType.TEXT);

                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        BaseActivity.hideSpinner();
                    }
                });

    }

    /**
     * Centred category picker over a searchable list. It changes the caller's list in place: every
     * select flag is reset, the saved category is marked, and a leading entry without an id may be
     * removed. Done hands over the last tapped category, or the default from Constant when none
     * was tapped; close returns nothing.
     */
    public static void showCategory(final Context context, final List<CategoryBean> arrCategory,
                                    final CategoryAdapter.OnCategortySelectListener listener) {

        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_category_listing);
        // A one-slot array lets the adapter's inner-class callback replace the choice. It starts
        // at Constant.getDefaultCategory(), not at the saved category.
        final CategoryBean[] selected = {Constant.getDefaultCategory()};

        // Clearing every flag first means at most one category is marked after the search below,
        // whatever earlier calls left behind.
        for (int i = 0; i < arrCategory.size(); i++) {
            CategoryBean categoryBean = arrCategory.get(i);
            categoryBean.setSelect(false);
        }
        // The saved filter's category id picks the entry to mark. The loop stops at the first
        // entry whose id equals it, and no entry is marked when none matches or the filter has no
        // category.
        if (PrefHelper.getProductFilter("") != null) {
            FilterProductBean filterProductBean = PrefHelper.getProductFilter("");
            if (filterProductBean.getCategoryId() != null) {
                UUID id = filterProductBean.getCategoryId();
                int index = 0;
                for (CategoryBean categoryBean : arrCategory) {
                    if (id.equals(categoryBean.getId())) {
                        categoryBean.setSelect(true);
                        arrCategory.set(index, categoryBean);
                        break;
                    }
                    index++;
                }

            }
        }

        // The first entry is removed only when the list has more than one entry and that entry is
        // the "select" placeholder, whose id is null. A single-entry list is always kept whole.
        if (arrCategory.size() > 1) {
            if (arrCategory.get(0).getId() == null) {
                arrCategory.remove(0);
            }
        }
        // The adapter reports taps through this callback, which only records the category; nothing
        // reaches the caller's listener until Done.
        final CategoryAdapter categoryAdapter = new CategoryAdapter(context, arrCategory, new CategoryAdapter.OnCategortySelectListener() {
            @Override
            public void getSelectedCategory(CategoryBean categoryBean) {
                selected[0] = categoryBean;
            }
        });
        // The widgets are read from this inflated view, which replaces the content set earlier as
        // the window's content.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_category_listing, null);
        dialog.getWindow().setContentView(view);
        final RecyclerView rvCategoryListing = view.findViewById(R.id.rvCategoryListing);
        final AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
        final AppCompatEditText etSearch = view.findViewById(R.id.etSearch);
        final AppCompatTextView tvDone = view.findViewById(R.id.tvDone);
        rvCategoryListing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvCategoryListing.setItemAnimator(new DefaultItemAnimator());
        rvCategoryListing.setAdapter(categoryAdapter);

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.getSelectedCategory(selected[0]);
                dialog.dismiss();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After each edit the trimmed text decides what is listed. Empty text restores the
                // full list, and anything else asks the adapter to filter arrCategory by the word,
                // so every search starts from the full list rather than the previous result.
                String searchWord = etSearch.getText().toString().trim();
                if (searchWord.isEmpty()) {
                    categoryAdapter.refreshList(arrCategory);
                } else {
                    categoryAdapter.refreshSearchList(arrCategory, searchWord);
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Full-screen scanner that hosts the given scanner view and starts its camera, with scan
     * results going to resultHandler. The dialog and frame are stored in static fields so
     * hideScanDialog can take the scanner down from elsewhere.
     */
    public static void showScannProduct(final Context context,
                                        final CustomZXingScannerView mScannerView,
                                        CustomZXingScannerView.ResultHandler resultHandler) {

        // Uses the full-screen dialog theme, and the window is later sized to match its parent in
        // both directions.
        scanDialog = new Dialog(context, R.style.Theme_Dialog_Full);
        scanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scanDialog.setContentView(R.layout.layout_product_scanner);
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_product_scanner, null);
        scanDialog.getWindow().setContentView(view);
        final AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
        content_frame = view.findViewById(R.id.content_frame);
        mScannerView.setResultHandler(resultHandler); // Register the handler for scan results.
        mScannerView.setAspectTolerance(0.2f);
        mScannerView.setBorderColor(context.getResources().getColor(R.color.colorBlue));
        mScannerView.setLaserColor(context.getResources().getColor(R.color.colorBlue));
        content_frame.addView(mScannerView); // Add the scanner view to the frame
        mScannerView.startCamera();          // Start camera

        // The close icon appears after 1000 ms. new Handler() posts to the looper of the calling
        // thread, so this method must run on a thread with a looper, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivClose.setVisibility(View.VISIBLE);
            }
        }, 1000);


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the scanner view from its frame lets the same view be added to a frame
                // again on the next call, because a view that still has a parent cannot be added
                // elsewhere.
                content_frame.removeView(mScannerView);
                scanDialog.dismiss();
            }
        });
        Window window = scanDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        scanDialog.show();
    }

    /**
     * Full-screen zoomable image viewer. A bitmap that is already available is shown at once;
     * otherwise Glide loads imageUrl as a bitmap while a spinner runs. Either way the background
     * is a blurred copy scaled to 50×50 pixels, which keeps the blur cheap whatever the image
     * size.
     */
    public static void showFullscreenImageDialog(final Context ctx, String imageUrl, Bitmap bmp) {

        final Dialog dialog = new Dialog(ctx, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_photo_full);
        View view = ((Activity) ctx).getLayoutInflater().inflate(R.layout.popup_photo_full, null);
        dialog.getWindow().setContentView(view);


        ImageButton ib_close = view.findViewById(R.id.ib_close);
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final PhotoView imageView = view.findViewById(R.id.image);
        final ProgressBar loading = view.findViewById(R.id.loading);
        imageView.setMaximumScale(6); // Set maximum zoom
        // The photo's parent gets the blurred background, so the blur fills the space around a
        // zoomed-out image.
        final ViewGroup parent = (ViewGroup) imageView.getParent();

        // A passed bitmap takes precedence, and imageUrl is then not loaded at all.
        if (bmp != null) {
            loading.setVisibility(View.GONE);
            parent.setBackground(new BitmapDrawable(ctx.getResources(), Utils.fastblur(Bitmap.createScaledBitmap(bmp, 50, 50, true))));
            imageView.setImageBitmap(bmp);
        } else {
            // A failed load stops the spinner animation and greys its background, and Glide's
            // error drawable then fills the image.
            loading.setIndeterminate(true);
            loading.setVisibility(View.VISIBLE);
            Glide.with(ctx).asBitmap()
                    .error(R.drawable.ic_default_product)
                    .load(imageUrl)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            loading.setIndeterminate(false);
                            loading.setBackgroundColor(Color.LTGRAY);
                            // Returning false from both callbacks lets Glide still deliver to
                            // imageView through into(), so Glide sets the error drawable or the
                            // loaded bitmap there as well.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            parent.setBackground(new BitmapDrawable(ctx.getResources(), Utils.fastblur(Bitmap.createScaledBitmap(resource, 50, 50, true))));
                            imageView.setImageBitmap(resource);
                            loading.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

        }

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Detaches the scanner view from its frame and closes the scanner dialog. It does nothing when
     * the argument or the frame is null, and it relies on showScannProduct having run, since that
     * call sets both content_frame and scanDialog.
     */
    public static void hideScanDialog(CustomZXingScannerView mScannerView) {
        if (mScannerView != null && content_frame != null) {
            content_frame.removeView(mScannerView);
            scanDialog.dismiss();
        }
    }

    /**
     * Hides the soft keyboard for the window that holds view; a null view does nothing.
     */
    protected static void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager inp = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inp.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Full-screen, light-themed no-internet screen that cannot be cancelled. Retry calls
     * onTryAgainClick and leaves closing to dismissNoInternetDialog. Nothing happens for a null
     * context or while noInternetDialog is set, so at most one screen exists at a time.
     */
    public void showNoInternetDialog(final Context context,
                                     final OnNoInternetClickListener onNoInternetClickListener) {
        if (noInternetDialog == null && context != null) {
            noInternetDialog = new Dialog(context, android.R.style.Theme_Light);
            noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            noInternetDialog.setContentView(R.layout.layout_no_internet);
            noInternetDialog.setCancelable(false);
            // The dialog is shown before its content is replaced with the inflated view, and the
            // widgets wired below belong to that view.
            noInternetDialog.show();
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_no_internet, null);
            noInternetDialog.getWindow().setContentView(view);
            AppCompatButton btnRetry = view.findViewById(R.id.btnRetry);
            TextViewRalewaySemibold tvlblWhoops = view.findViewById(R.id.tvlblWhoops);
            TextViewRalewaySemibold tvMessage = view.findViewById(R.id.tvMessage);
            tvlblWhoops.setText(R.string.str_whoops);
            tvMessage.setText(R.string.str_no_internet_desc);
            btnRetry.setText(R.string.str_retry);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNoInternetClickListener.onTryAgainClick();
                }
            });
        }
    }

    /**
     * Closes the no-internet screen and clears the field so the next show call can build a new
     * one. The field is cleared only when the dialog was showing, or when dismiss throws; in that
     * case the stack trace is printed and nothing is rethrown.
     */
    public void dismissNoInternetDialog() {
        try {
            if (noInternetDialog != null) {
                if (noInternetDialog.isShowing()) {
                    noInternetDialog.dismiss();
                    noInternetDialog = null;
                }
            }
        } catch (Exception e) {
            noInternetDialog = null;
            e.printStackTrace();
        }
    }

    /**
     * Full-screen message screen built on the no-internet layout, showing the given message and
     * the server-not-found icon. It is skipped for a null context, a finishing Activity, or while
     * messageDialog is set. Retry calls onTryAgainClick, and closing is left to
     * dismissMessageDialog.
     */
    public void showMessageDialog(final Context context,
                                  final String message,
                                  final OnShowMessageListener listener) {
        if (messageDialog == null && context != null) {
            if (!((Activity) context).isFinishing()) {
                messageDialog = new Dialog(context, android.R.style.Theme_Light);
                messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                messageDialog.setContentView(R.layout.layout_no_internet);
                messageDialog.setCancelable(false);
                messageDialog.show();
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_no_internet, null);
                messageDialog.getWindow().setContentView(view);
                AppCompatImageView ivAlert = view.findViewById(R.id.ivAlert);
                AppCompatButton btnRetry = view.findViewById(R.id.btnRetry);
                AppCompatTextView tvMessage = view.findViewById(R.id.tvMessage);
                TextViewRalewaySemibold tvlblWhoops = view.findViewById(R.id.tvlblWhoops);
                tvMessage.setText(message);
                tvlblWhoops.setText(R.string.str_whoops);
                ivAlert.setImageResource(R.drawable.ic_server_not_found);
                btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTryAgainClick();
                    }
                });
            }
        }
    }

    /**
     * Same clearing rule as dismissNoInternetDialog, applied to messageDialog.
     */
    public void dismissMessageDialog() {
        try {
            if (messageDialog != null) {
                if (messageDialog.isShowing()) {
                    messageDialog.dismiss();
                    messageDialog = null;
                }
            }
        } catch (Exception e) {
            messageDialog = null;
            e.printStackTrace();
        }
    }

    /**
     * Centred update prompt with the given message, which cannot be cancelled. It is skipped for a
     * null context, a finishing Activity, or while checkApiVersionDialog is set. Update and Skip
     * only call the listener, and closing is left to dismissApiVersionDialog.
     */
    public void showApiVersionDialog(final Context context,
                                     final int errorCode,
                                     final String message,
                                     final OnCheckApiVersionClickListener listener) {
        if (checkApiVersionDialog == null && context != null) {
            if (!((Activity) context).isFinishing()) {
                checkApiVersionDialog = new Dialog(context, R.style.TransparentDialogTheme);
                checkApiVersionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                checkApiVersionDialog.setContentView(R.layout.layout_check_api_version);
                checkApiVersionDialog.setCancelable(false);
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_check_api_version, null);
                checkApiVersionDialog.getWindow().setContentView(view);
                final LinearLayout llSkip = view.findViewById(R.id.llSkip);
                final LinearLayout llUpdate = view.findViewById(R.id.llUpdate);
                AppCompatButton btnUpdate = view.findViewById(R.id.btnUpdate);
                AppCompatButton btnSkip = view.findViewById(R.id.btnSkip);
                AppCompatTextView tvMessage = view.findViewById(R.id.tvMessage);
                tvMessage.setText(message);
                btnUpdate.setText(R.string.str_update);
                btnSkip.setText(R.string.str_skip);
                // For error codes 505 and 525 the Skip row is removed and Update is centred,
                // leaving update as the only choice; any other code shows both buttons.
                if (errorCode == 505 || errorCode==525) {
                    llSkip.setVisibility(View.GONE);
                    llUpdate.setGravity(Gravity.CENTER);
                }
                btnUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onUpdateClick();
                    }
                });
                btnSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSkipClick();
                    }
                });
                Window window = checkApiVersionDialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                checkApiVersionDialog.show();
            }
        }
    }

    /**
     * Same clearing rule as dismissNoInternetDialog, applied to checkApiVersionDialog.
     */
    public void dismissApiVersionDialog() {
        try {
            if (checkApiVersionDialog != null) {
                if (checkApiVersionDialog.isShowing()) {
                    checkApiVersionDialog.dismiss();
                    checkApiVersionDialog = null;
                }
            }
        } catch (Exception e) {
            checkApiVersionDialog = null;
            e.printStackTrace();
        }
    }

    /**
     * Intro popup that shows a web page with JavaScript enabled; a progress bar stays until the
     * page finishes loading. Unlike the other instance dialogs it is not guarded by its field, so
     * each call builds a new dialog and overwrites introDialog. Close dismisses it and then calls
     * onCloseClick.
     */
    public void showIntroDialog(final Context context,
                                final OnIntroClickListener onIntroClickListener) {
        if (context != null) {
            if (!((Activity) context).isFinishing()) {
                introDialog = new Dialog(context, R.style.TransparentDialogTheme);
                introDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                introDialog.setContentView(R.layout.layout_intro_popup);
                introDialog.setCancelable(false);
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_intro_popup, null);
                introDialog.getWindow().setContentView(view);
                AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
                final ProgressBar progressBar = view.findViewById(R.id.progressBar);
                WebView webView = view.findViewById(R.id.webview);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webView.loadUrl("https://shop.example/aboutuswebview/7a7057bb-f06c-4f55-80f8-6b27e842627c");
                // onPageFinished hides the progress bar, and the other overrides defer to
                // WebViewClient's default behaviour.
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        progressBar.setVisibility(View.GONE);
                    }
                });
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler reads the introDialog field, so it dismisses whichever intro
                        // dialog was created last.
                        introDialog.dismiss();
                        onIntroClickListener.onCloseClick();
                    }
                });
                Window window = introDialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                introDialog.show();
            }
        }
    }

    /**
     * Payment picker with a cash-on-delivery card and two optional online cards, which cannot be
     * cancelled. The choice is a code: 1 for cvCOD, 2 for cvRazorPay, 3 for cvSadadPay. OK reports
     * the code unless it is 0, then closes in every case.
     */
    public void showPaymentViaDialog(final Context context,
                                    final boolean isRazorPaymentEnabled,
                                     final boolean isSadadPaymentEnabled,
                                    final PayViaSelectedListener clickListener) {
        // The AtomicInteger acts as a mutable holder that the click lambdas can update; it starts
        // at 0, meaning nothing is chosen.
        final AtomicInteger selectedType = new AtomicInteger();
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.layout_payment_via);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final AppCompatImageView ivClose = dialog.findViewById(R.id.ivClose);
        final AppCompatTextView tvlblTitle = dialog.findViewById(R.id.tvlblTitle);
        final AppCompatCheckBox cbCOD = dialog.findViewById(R.id.cbCOD);
        final AppCompatCheckBox cbPaymentOptions = dialog.findViewById(R.id.cbPaymentOptions);
        final CardView cvRazorPay = dialog.findViewById(R.id.cvRazorPay);
        final CardView cvCOD = dialog.findViewById(R.id.cvCOD);
        final CardView cvSadadPay = dialog.findViewById(R.id.cvSadadPay);
        final AppCompatImageView ivCheckRazorpay = dialog.findViewById(R.id.ivCheckRazorpay);
        final AppCompatImageView ivCheckSadadpay = dialog.findViewById(R.id.ivCheckSadadpay);
        final AppCompatImageView ivCheckCOD = dialog.findViewById(R.id.ivCheckCOD);
        final AppCompatButton btnOk = dialog.findViewById(R.id.btnOk);
        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        if (tvlblTitle != null) {
            tvlblTitle.setText(R.string.pay_via);
        }

        // A disabled online option hides its card and preselects cash on delivery: code 1, COD
        // tick shown, OK labelled order_now and enabled. With only cvSadadPay disabled, the code
        // is 1 and the cvRazorPay card stays visible. With both enabled, the code stays 0 and no
        // tick shows until a card is tapped.
        if (!isRazorPaymentEnabled) {
            cvRazorPay.setVisibility(View.GONE);
            if (btnOk != null) {
                btnOk.setText(R.string.order_now);
            }
            selectedType.set(1);
            ivCheckRazorpay.setVisibility(View.GONE);
            ivCheckCOD.setVisibility(View.VISIBLE);
            ivCheckSadadpay.setVisibility(View.GONE);
            btnOk.setEnabled(true);
            btnOk.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        } else {
            cvRazorPay.setVisibility(View.VISIBLE);
        }

        if (!isSadadPaymentEnabled) {
            cvSadadPay.setVisibility(View.GONE);
            if (btnOk != null) {
                btnOk.setText(R.string.order_now);
            }
            selectedType.set(1);
            ivCheckRazorpay.setVisibility(View.GONE);
            ivCheckCOD.setVisibility(View.VISIBLE);
            ivCheckSadadpay.setVisibility(View.GONE);
            btnOk.setEnabled(true);
            btnOk.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        } else {
            cvSadadPay.setVisibility(View.VISIBLE);
        }

        // With both online options off only the COD card remains, and code 1 is chosen, as the two
        // blocks above have also set.
        if (!isRazorPaymentEnabled && !isSadadPaymentEnabled) {
            cvRazorPay.setVisibility(View.GONE);
            cvSadadPay.setVisibility(View.GONE);
            if (btnOk != null) {
                btnOk.setText(R.string.order_now);
            }
            selectedType.set(1);
            btnOk.setEnabled(true);
            btnOk.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        }

        // This tint and text colour apply whatever the branches above set.
        ColorComponents.setBackgroundTint(btnOk, ColorConfig.getInstance().getSecondaryColor());
        btnOk.setTextColor(ColorConfig.getInstance().getButtonTextColor());

        // Each card tap stores its code, shows only its own tick, and enables OK with white text.
        cvRazorPay.setOnClickListener(v -> {
            selectedType.set(2);
            ivCheckRazorpay.setVisibility(View.VISIBLE);
            ivCheckCOD.setVisibility(View.GONE);
            ivCheckSadadpay.setVisibility(View.GONE);
            btnOk.setEnabled(true);
            btnOk.setTextColor(context.getResources().getColor(R.color.colorWhite));
        });
        cvCOD.setOnClickListener(v2 -> {
            selectedType.set(1);
            ivCheckRazorpay.setVisibility(View.GONE);
            ivCheckCOD.setVisibility(View.VISIBLE);
            ivCheckSadadpay.setVisibility(View.GONE);
            btnOk.setEnabled(true);
            btnOk.setTextColor(context.getResources().getColor(R.color.colorWhite));
        });

        cvSadadPay.setOnClickListener(v3 -> {
            selectedType.set(3);
            ivCheckSadadpay.setVisibility(View.VISIBLE);
            ivCheckRazorpay.setVisibility(View.GONE);
            ivCheckCOD.setVisibility(View.GONE);
            btnOk.setEnabled(true);
            btnOk.setTextColor(context.getResources().getColor(R.color.colorWhite));
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With code 0 the sheet closes without calling the listener.
                if (clickListener != null && selectedType.get() != 0) {
                    clickListener.onSelected(selectedType.get());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Share picker with two cards, product information as code 1 and brochure as code 2, which
     * cannot be cancelled. The code starts at 0, so OK closes the sheet without a callback until a
     * card is tapped.
     */
    public void showShareDialog(final Context context,
                                         final ShareViaSelectedListener clickListener) {
        final AtomicInteger selectedType = new AtomicInteger();
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.layout_share_via);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final AppCompatImageView ivClose = dialog.findViewById(R.id.ivClose);
        final AppCompatTextView tvlblTitle = dialog.findViewById(R.id.tvlblTitle);
        final AppCompatTextView tvShareProduct = dialog.findViewById(R.id.tvShareProduct);
        final AppCompatTextView tvBrochure = dialog.findViewById(R.id.tvBrochure);
        final CardView cvShareProduct = dialog.findViewById(R.id.cvShareProduct);
        final CardView cvShareBrochure = dialog.findViewById(R.id.cvShareBrochure);
        final AppCompatImageView ivCheckProduct = dialog.findViewById(R.id.ivCheckProduct);
        final AppCompatImageView ivCheckBrochure = dialog.findViewById(R.id.ivCheckBrochure);
        final AppCompatButton btnOk = dialog.findViewById(R.id.btnOk);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        tvlblTitle.setText(R.string.share_options);
        btnOk.setText(R.string.share);
        tvShareProduct.setText(R.string.share_product_information);
        tvBrochure.setText(R.string.share_brochure);
        // Same colour swap as the quick view's add-to-cart button: the button-text colour becomes
        // the tint and the secondary colour becomes the text.
        ColorComponents.setBackgroundTint(btnOk, ColorConfig.getInstance().getButtonTextColor());
        btnOk.setTextColor(ColorConfig.getInstance().getSecondaryColor());
        // Tapping a card stores its code, shows only its tick, and enables OK with white text.
        cvShareProduct.setOnClickListener(v -> {
            selectedType.set(1);
            ivCheckProduct.setVisibility(View.VISIBLE);
            ivCheckBrochure.setVisibility(View.GONE);
            btnOk.setEnabled(true);
            btnOk.setTextColor(context.getResources().getColor(R.color.colorWhite));
        });
        cvShareBrochure.setOnClickListener(v2 -> {
            selectedType.set(2);
            ivCheckProduct.setVisibility(View.GONE);
            ivCheckBrochure.setVisibility(View.VISIBLE);
            btnOk.setEnabled(true);
            btnOk.setTextColor(context.getResources().getColor(R.color.colorWhite));
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && selectedType.get() != 0) {
                    clickListener.onSelected(selectedType.get());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Retry callback from showNoInternetDialog.
     */
    public interface OnNoInternetClickListener {
        void onTryAgainClick();
    }

    /**
     * Retry callback from showMessageDialog.
     */
    public interface OnShowMessageListener {
        void onTryAgainClick();
    }

    /**
     * Result of showSortByDialog. sortType is 1 for latest or 2 for best selling, isPriceType is 1
     * for low to high or 2 for high to low, and 0 in either means none.
     */
    public interface SortBySelectedListener {
        void onSelected(int sortType,
                        int isPriceType);
    }

    /**
     * Receives 1, 2 or 3 from showPaymentViaDialog for the cvCOD, cvRazorPay and cvSadadPay cards,
     * and never 0.
     */
    public interface PayViaSelectedListener {
        void onSelected(int methodType);
    }

    /**
     * Receives 1 for product information or 2 for brochure from showShareDialog.
     */
    public interface ShareViaSelectedListener {
        void onSelected(int methodType);
    }

    /**
     * Callbacks from showProductDetail: the product with a quantity inside its allowed range, and
     * taps on the product image.
     */
    public interface OnAddToCartListener {
        void onAddToCartClick(ProductBean productBean, int qty);

        void onProductImageClick();
    }

    /**
     * Called after the intro dialog is closed through its icon.
     */
    public interface OnIntroClickListener {
        void onCloseClick();
    }

    /**
     * Button taps from showApiVersionDialog. onSkipClick cannot fire for codes 505 and 525,
     * because Skip is hidden for them.
     */
    public interface OnCheckApiVersionClickListener {
        void onUpdateClick();

        void onSkipClick();
    }
}
