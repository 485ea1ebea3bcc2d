/*
 * Shows one product's detail screen and lets the user buy it, request a sample or share it.
 * onCreate reads a product id from the intent and asks the dashboard presenter for the product.
 * The presenter answers through onSuccessOfSingleProduct, which stores the bean and only then
 * fills the header and body. setBodyView parses the product's JSON fields into breakdown,
 * variation, size and key-value lists, builds the adapters and wires the quantity counter that
 * drives the shown price. Cart and sample clicks derive an amount from that counter, the selected
 * size or the variation quantities and pass it to the presenter. Sharing shortens the product
 * link, builds a text, and downloads a file after a storage permission check before handing both
 * to ShareComposer.
 */
package com.brisavan.base.dashboard.product_detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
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
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.ShortenUrlBean;
import com.brisavan.base.bean.SubCategoryBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.cart.CartListingActivity;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.PermissionClass;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.Validation;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.DashboardPresenter;
import com.brisavan.base.dashboard.DashboardPresenterImpl;
import com.brisavan.base.dashboard.DashboardView;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.dashboard.product_detail.adapter.ProductDetailsAdapter;
import com.brisavan.base.dashboard.product_detail.adapter.ProductSizeListAdapter;
import com.brisavan.base.dashboard.product_detail.adapter.ProductVariationListAdapter;
import com.brisavan.base.dashboard.product_detail.adapter.ProductsSliderAdapter;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;
import com.brisavan.base.dashboard.product_detail.model.ProductSizeBean;
import com.brisavan.base.dashboard.product_detail.model.ProductVariationBean;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.FileUtils;
import com.brisavan.base.utils.LinePagerIndicatorDecoration;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the header and footer controls and as the DashboardView the
 * presenter reports back to; most callbacks of that interface do nothing on this screen.
 */
public class PFProductDetailsActivity extends BaseActivity implements View.OnClickListener, DashboardView {

    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.ivShare)
    AppCompatImageView ivShare;
    /**
     * Bound to the ivThird id, which onClick routes to the cart screen, although setHeaderView
     * hides this icon.
     */
    @BindView(R.id.ivThird)
    AppCompatImageView ivCart;
    @BindView(R.id.tvCartCounter)
    AppCompatTextView tvCartCounter;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.rvProductSlider)
    RecyclerView rvProductSlider;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tvProductName)
    AppCompatTextView tvProductName;
    @BindView(R.id.tvCategoryName)
    AppCompatTextView tvCategoryName;
    @BindView(R.id.tvProductPrice)
    AppCompatTextView tvProductPrice;
    @BindView(R.id.llProductDescription)
    LinearLayout llProductDescription;
    @BindView(R.id.tvProductDescription)
    AppCompatTextView tvProductDescription;
    @BindView(R.id.llSize)
    LinearLayout llSize;
    @BindView(R.id.tvlblSize)
    AppCompatTextView tvlblSize;
    @BindView(R.id.rvProductSize)
    RecyclerView rvProductSize;
    @BindView(R.id.llDefaultQtySelection)
    LinearLayout llDefaultQtySelection;
    @BindView(R.id.tvlblQty)
    AppCompatTextView tvlblQty;
    @BindView(R.id.ivAddCounter)
    AppCompatImageView ivAddCounter;
    @BindView(R.id.tvTotalCounts)
    AppCompatTextView tvTotalCounts;
    @BindView(R.id.ivDecreaseCounter)
    AppCompatImageView ivDecreaseCounter;
    @BindView(R.id.tvlblProductdetail)
    AppCompatTextView tvlblProductdetail;
    @BindView(R.id.rvProductDetails)
    RecyclerView rvProductDetails;
    @BindView(R.id.btnAddTocart)
    ButtonRalewayRegular btnAddTocart;
    @BindView(R.id.tvlblTotalBundlePrice)
    AppCompatTextView tvlblTotalBundlePrice;
    @BindView(R.id.tvTotalBundlePrice)
    AppCompatTextView tvTotalBundlePrice;
    @BindView(R.id.tvBreakdownPrice)
    AppCompatTextView tvBreakdownPrice;
    @BindView(R.id.btnSampleRequestOrder)
    ButtonRalewayRegular btnSampleRequestOrder;
    @BindView(R.id.llFooter)
    LinearLayout llFooter;
    @BindView(R.id.rvProductVariation)
    RecyclerView rvProductVariation;
    @BindView(R.id.llProductDetails)
    LinearLayout llProductDetails;
    @BindView(R.id.llBundlePrice)
    LinearLayout llBundlePrice;
    @BindView(R.id.llBaseMaterial)
    LinearLayout llBaseMaterial;
    @BindView(R.id.webSpec)
    WebView webSpec;

    /* Source Variable */
    private DashboardPresenter dashboardPresenter;
    /**
     * Null until onSuccessOfSingleProduct sets it; setBodyView, setAmount and the click handlers
     * all read it, so they are only wired once the product has arrived.
     */
    ProductBean productBean;
    /**
     * Rebuilt on each setBodyView call: an optional video entry first, then the product's own
     * media.
     */
    ArrayList<ProductBean.Productmedium> productMediaBeansList = new ArrayList<>();
    /**
     * Replaced by setProductDetailInArray from the productdetails JSON; it must be replaced before
     * the details adapter is built, since the adapter receives the list reference when it is
     * constructed.
     */
    ArrayList<ProductDetailKeyValueBean> productDetailsList = new ArrayList<>();
    /**
     * Only replaced when the config shows variations as sizes; otherwise it stays empty and the
     * size row keeps its layout default.
     */
    ArrayList<ProductSizeBean> productSizeList = new ArrayList<>();
    /**
     * Set by setProductDetailInArray; an empty list means the product is sold by plain quantity, a
     * non-empty one switches the screen to the bundle price row.
     */
    ArrayList<ProductVariationBean> productVariationList = new ArrayList<>();
    ArrayList<String> strProductVariationList = new ArrayList<>();
    /**
     * Price breakdown entries taken from the jewelleryData block of the product's other JSON;
     * setProductDetailInArray appends to it and the breakdown dialog shows it.
     */
    ArrayList<ProductDetailKeyValueBean> productBreakdownList = new ArrayList<>();
    ProductsSliderAdapter sliderAdapter;
    ProductDetailsAdapter productDetailsAdapter;
    ProductVariationListAdapter productVariationListAdapter;
    ProductSizeListAdapter productSizeListAdapter;
    /**
     * Quantity picked with the counter buttons; it starts at the product's minimum order quantity,
     * or 1 when none is set.
     */
    int counter = 1;
    /**
     * isFromCart hides the footer with the buy buttons; isFromDeepLink makes back open the main
     * dashboard instead of just closing.
     */
    boolean isFromCart = false, isFromDeepLink = false;
    String productID = "";
    /**
     * Read from the bundlepurchase key of the product's other JSON, and forced to false when the
     * config disables bundle purchase.
     */
    boolean isBundlePurchase = false;
    /**
     * userId and cityId are taken once in onCreate and stay null when no user is signed in; the
     * add-to-cart and sample calls pass them on as they are.
     */
    UUID userId = null;
    UUID cityId = null;
    /**
     * When set and its qty is non-zero, its amount replaces the product price in setAmount and in
     * the add-to-cart total.
     */
    ProductSizeBean selectedSizeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before setDesignViewsAndColor, which writes straight to
        // the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pf_productdetails);
        ButterKnife.bind(this);
        setDesignViewsAndColor();
        dashboardPresenter = new DashboardPresenterImpl(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productID = bundle.getString("productID");
            // getBoolean falls back to false when the key is absent, so a plain launch counts as
            // not coming from the cart.
            isFromCart = bundle.getBoolean("isFromCart");

            isFromDeepLink = bundle.getBoolean(Constant.IS_FROM_DEEP_LINK, false);
        }

        // With no signed-in user both ids stay null and the product is still requested.
        if (UserModel.getInstance() != null) {
            userId = UserModel.getInstance().getUserId();
            cityId = UserModel.getInstance().getUserCityId();
        }

        // The intent carries productID as a UUID string. Without one (no extras, or an empty id)
        // nothing is asked for and the screen stays without product data.
        if (Validation.isValidString(productID)) {
            // UUID.fromString throws IllegalArgumentException for text that is not a UUID; the
            // trailing true is handed to the presenter as is.
            dashboardPresenter.getSingleProduct(this, UUID.fromString(productID), true);
        }
    }

    /**
     * Applies the configured colours and the app's key-based texts; it runs before the product
     * loads, so labels and button tints are in place while the request is pending.
     */
    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());

        tvProductName.setTextColor(ColorConfig.getInstance().getTitleColor());
        tvCategoryName.setTextColor(ColorConfig.getInstance().getCategoryColor());
        tvProductPrice.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvProductDescription.setTextColor(ColorConfig.getInstance().getDescriptionColor());
        tvlblSize.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvlblQty.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvTotalCounts.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvlblProductdetail.setTextColor(ColorConfig.getInstance().getBlackColor());
        btnAddTocart.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        btnSampleRequestOrder.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        tvlblTotalBundlePrice.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvTotalBundlePrice.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvBreakdownPrice.setTextColor(ColorConfig.getInstance().getButtonTextColor());

        ColorComponents.setBackgroundTint(btnAddTocart, ColorConfig.getInstance().getSecondaryColor());
        ColorComponents.setBackgroundTint(btnSampleRequestOrder, ColorConfig.getInstance().getSecondaryColor());
        ColorComponents.setBackgroundTint(tvBreakdownPrice, ColorConfig.getInstance().getSecondaryColor());

        tvlblSize.setText(StringUtils.getAppKeyValue(this, R.string.size));
        tvBreakdownPrice.setText(StringUtils.getAppKeyValue(this, R.string.breakdown_price));
        tvlblQty.setText(StringUtils.getAppKeyValue(this, R.string.str_quantity));
        tvlblProductdetail.setText(StringUtils.getAppKeyValue(this, R.string.product_details));
        btnSampleRequestOrder.setText(StringUtils.getAppKeyValue(this, R.string.sample_request));
        // In inquiry mode the same add button adds to an inquiry, and onSuccessOfAddToCart then
        // gets isInquiry true.
        if (Config.getInstance().isInquiryMode()) {
            btnAddTocart.setText(StringUtils.getAppKeyValue(this, R.string.str_add_to_inquiry));
        } else {
            btnAddTocart.setText(StringUtils.getAppKeyValue(this, R.string.str_add_to_cart));
        }
    }

    /**
     * Runs once the product is known; without a product the title falls back to the generic
     * product details label.
     */
    private void setHeaderView() {
        if (productBean != null) {
            // String concatenation turns a null name into the text "null" rather than throwing.
            tvTitle.setText("" + productBean.getName());
        } else {
            tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.product_details));
        }

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());
        ivBack.setOnClickListener(this);

        // The cart shortcut is always hidden here, so the ivThird branch of onClick is not
        // reachable from the visible header.
        ivCart.setVisibility(View.GONE);

        // Share shows only when the stored is_share_enabled flag is true; the click listener is
        // attached either way but a GONE view receives no taps.
        if (PrefHelper.getInstance().getBoolean("is_share_enabled", false)) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
        ColorComponents.setIconTint(ivShare, ColorConfig.getInstance().getIconsColor());
        ivShare.setOnClickListener(this);

    }

    /**
     * Fills the body from productBean and wires every control; it must follow the product's
     * arrival because it reads productBean throughout.
     */
    private void setBodyView() {
        btnAddTocart.setOnClickListener(this);
        tvBreakdownPrice.setOnClickListener(this);
        btnSampleRequestOrder.setOnClickListener(this);

        // The media slider is sized to half the screen height with integer division, e.g. 1921 px
        // high gives a 960 px slider.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvProductSlider.getLayoutParams();
        params.height = (screenHeight / 2);
        rvProductSlider.setLayoutParams(params);

        if (isFromCart) {
            llFooter.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the price's space in the layout so the rows below do
        // not shift in inquiry mode.
        if (Config.getInstance().isInquiryMode()) {
            tvProductPrice.setVisibility(View.INVISIBLE);
        } else {
            tvProductPrice.setVisibility(View.VISIBLE);
        }

        /* Initialize all data to Views */
        if (productBean != null) {
            tvProductName.setText(productBean.getName());
            // Both price views start at the unit price; setAmount and setBundleAmount overwrite
            // them once a quantity, size or variation is chosen.
            tvProductPrice.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(productBean.getPrice())));
            tvTotalBundlePrice.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(productBean.getPrice())));

            if (productBean.getCategory() != null && !productBean.getCategory().getName().isEmpty()) {
                tvCategoryName.setText(productBean.getCategory().getName());
            }

            // getValidData normalises the description first, so a description that it reduces to
            // empty hides the whole description block.
            if (productBean.getDescription() != null && !Validation.getValidData(productBean.getDescription()).isEmpty()) {
                llProductDescription.setVisibility(View.VISIBLE);
                tvProductDescription.setText("" + productBean.getDescription());
            } else {
                llProductDescription.setVisibility(View.GONE);
            }
        }

        productMediaBeansList = new ArrayList<>();

        // The video link becomes an entry flagged as video with the link stored in its name field,
        // placed at position 0 so it is the first slide shown.
        if (productBean.getVideourllink() != null && !productBean.getVideourllink().isEmpty()) {
            ProductBean.Productmedium videoURL = new ProductBean.Productmedium();
            videoURL.setVideoUrl(true);
            videoURL.setProductname(productBean.getVideourllink());
            productMediaBeansList.add(videoURL);
        }

        if (productBean != null && productBean.getProductmedia() != null) {
            productMediaBeansList.addAll(productBean.getProductmedia());
        }

        sliderAdapter = new ProductsSliderAdapter(PFProductDetailsActivity.this, productMediaBeansList);
        // reverseLayout is true, so position 0 is laid out at the right edge and later slides
        // follow leftwards.
        rvProductSlider.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        rvProductSlider.addItemDecoration(new LinePagerIndicatorDecoration());
        rvProductSlider.setAdapter(sliderAdapter);

        // The snap helper stops each fling on a single slide, making the list behave like a pager.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvProductSlider);

        if (Config.getInstance().showSampleOrderRequest()) {
            btnSampleRequestOrder.setVisibility(View.VISIBLE);
        } else {
            btnSampleRequestOrder.setVisibility(View.GONE);
        }



        // The counter starts at the minimum order quantity, e.g. 6 makes the first shown quantity
        // and price use 6; without a minimum it stays at 1.
        if (productBean.getMininumOrderQuantity() != null) {
            counter = productBean.getMininumOrderQuantity();
        }
        tvTotalCounts.setText(String.valueOf(counter));
        setAmount(counter);

        /* Set Product Detail */
        setProductDetailInArray();

        if (productVariationList == null) {
            productVariationList = new ArrayList<>();
        }

        // With no variations the plain quantity picker is shown; with any, the bundle price row
        // replaces it.
        if (productVariationList.size() == 0) {
            llBundlePrice.setVisibility(View.GONE);
            llDefaultQtySelection.setVisibility(View.VISIBLE);
        } else {
            llBundlePrice.setVisibility(View.VISIBLE);
            llDefaultQtySelection.setVisibility(View.GONE);
        }

        // The config checks run in order and later ones win: disabling bundle purchase shows the
        // quantity picker again even if the earlier check hid it.
        if (Config.getInstance().hideUIDefaultQtySelection()) {
            llDefaultQtySelection.setVisibility(View.GONE);
        }

        if (Config.getInstance().showUIBreakDownPrice()) {
            tvBreakdownPrice.setVisibility(View.VISIBLE);
        } else {
            tvBreakdownPrice.setVisibility(View.GONE);
        }

        if (Config.getInstance().setFalseBundlePurchase()) {
            isBundlePurchase = false;
            llBundlePrice.setVisibility(View.GONE);
            rvProductVariation.setVisibility(View.GONE);
            llDefaultQtySelection.setVisibility(View.VISIBLE);
        }

        // Inquiry mode hides the bundle total last, after every other rule has set it.
        if (Config.getInstance().isInquiryMode()) {
            llBundlePrice.setVisibility(View.GONE);
        }

        productDetailsAdapter = new ProductDetailsAdapter(PFProductDetailsActivity.this, productDetailsList);
        rvProductDetails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvProductDetails.setAdapter(productDetailsAdapter);

        productSizeListAdapter = new ProductSizeListAdapter(PFProductDetailsActivity.this, productSizeList, new ProductSizeListAdapter.OnSelectionListener() {
            @Override
            public void onSelectionSize(int position, ProductSizeBean sizeBean) {
                if (sizeBean != null) {
                    if (productSizeList != null && productSizeList.size() > 0) {
                        for (int i = 0; i < productSizeList.size(); i++) {
                            if (productSizeList.get(i).getId() != sizeBean.getId()) {
                                productSizeList.get(i).setSelected(false);

                                selectedSizeBean = sizeBean;
                            } else {
                                productSizeList.get(i).setSelected(true);
                            }
                        }
                    }

                    setAmount(counter);

                    productSizeListAdapter.refreshList(productSizeList);
                }
            }
        });
        rvProductSize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvProductSize.setAdapter(productSizeListAdapter);

        // The variation list exists only in this config; it receives isBundlePurchase as already
        // parsed, and each change in it recomputes the bundle total.
        if (Config.getInstance().showVariationAsList()) {
            productVariationListAdapter = new ProductVariationListAdapter(PFProductDetailsActivity.this, productVariationList, tvCategoryName.getText().toString(), isBundlePurchase, (position, productVariationBean) -> {
                setBundleAmount();
            });
            rvProductVariation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvProductVariation.setAdapter(productVariationListAdapter);
        }

        ivAddCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counting up stops at the available stock, e.g. with 5 available and the counter
                // at 5 a tap changes nothing.
                if (counter < productBean.getAvailablequantity().intValue()) {
                    counter++;
                    tvTotalCounts.setText(String.valueOf(counter));
                    setAmount(counter);
                }
            }
        });

        ivDecreaseCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counting down stops at the minimum order quantity, or at 1 when the product sets
                // none, e.g. minimum 6 keeps 6 as the lowest value.
                int mininumOrderQuantity = 1;
                if (productBean.getMininumOrderQuantity() != null) {
                    mininumOrderQuantity = productBean.getMininumOrderQuantity().intValue();
                }
                if (counter > mininumOrderQuantity) {
                    counter--;
                    tvTotalCounts.setText(String.valueOf(counter));
                    setAmount(counter);
                }
            }
        });

    }

    /**
     * Writes the line price for qty into tvProductPrice: a selected size with non-zero qty gives
     * size amount times qty, e.g. 250 × 3 = 750; otherwise unit price times qty.
     */
    public void setAmount(int qty) {
        double totalAmount;
        double price = productBean.getPrice();
        double totalQuantity = qty;

        if (selectedSizeBean != null && selectedSizeBean.getQty() != 0) {
            totalAmount = selectedSizeBean.getAmount() * qty;
        } else {
            totalAmount = price * totalQuantity;
        }

        tvProductPrice.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(totalAmount)));
    }

    /**
     * Sums price times quantity over the variations with a non-zero quantity, e.g. 10.5 × 2 and 4
     * × 1 give 25.0; with none picked the total shows 0. The first-item branch gives the same sum
     * as plain addition.
     */
    public void setBundleAmount() {
        double totalAmount = 0;

        if (productVariationList != null && productVariationList.size() > 0) {
            for (int i = 0; i < productVariationList.size(); i++) {
                if (productVariationList.get(i).getQty() != 0) {
                    // Variation prices are strings; Double.parseDouble throws
                    // NumberFormatException for text that is not a number.
                    double price = (Double.parseDouble(productVariationList.get(i).getPrice()) * productVariationList.get(i).getQty());
                    if (totalAmount == 0) {
                        totalAmount = price;
                    } else {
                        totalAmount = totalAmount + price;
                    }
                }
            }
        }

        tvTotalBundlePrice.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(totalAmount)));
    }

    /**
     * Turns the product's JSON text fields into the screen's lists: the other object gives the
     * bundle flag and breakdown entries, the variations are loaded, sizes may be derived from
     * them, and productdetails gives the key-value rows.
     */
    public void setProductDetailInArray() {
        /* BreakDown Price Add it */
        if (productBean != null && productBean.getOther() != null && !productBean.getOther().isEmpty()) {
            try {
                JSONObject objOther = new JSONObject(productBean.getOther());
                if (objOther.has("bundlepurchase")) {
                    isBundlePurchase = objOther.getBoolean("bundlepurchase");
                }

                if (objOther.has("jewelleryData")) {
                    JSONObject objJewelleryData = objOther.getJSONObject("jewelleryData");
                    JSONArray jArrayMC = null;
                    // A breakdown row for the metal needs both name and weightintoprice; if either
                    // is missing no such row is added.
                    if (objJewelleryData.has("name") && objJewelleryData.has("weightintoprice")) {
                        productBreakdownList.add(new ProductDetailKeyValueBean(objJewelleryData.getString("name"), objJewelleryData.getString("weightintoprice")));
                    }
                    if (objJewelleryData.has("makingcharges")) {
                        jArrayMC = objJewelleryData.getJSONArray("makingcharges");
                    }
                    if (jArrayMC != null) {
                        for (int j = 0; j < jArrayMC.length(); j++) {
                            JSONObject object = jArrayMC.getJSONObject(j);
                            if (object.has("pricelable")) {
                                // getDouble throws when amount is missing; the catch below then
                                // stops the loop, but entries already appended stay in the
                                // breakdown list.
                                productBreakdownList.add(new ProductDetailKeyValueBean(object.getString("pricelable"), object.getDouble("amount")));
                            }
                        }

                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        productVariationList = getProductVariationData(productBean);

        // Each variation with at least one value becomes a size labelled with its first value, ids
        // counting from 1 over the kept ones, e.g. three variations where the second has no values
        // give sizes 1 and 2.
        if (Config.getInstance().showVariationAsSize()) {
            ArrayList<ProductSizeBean> sizeList = new ArrayList<>();
            if (productVariationList != null) {
                int count = 0;
                for (int i = 0; i < productVariationList.size(); i++) {
                    if (productVariationList.get(i).getVariation() != null && productVariationList.get(i).getVariation().size() > 0) {
                        String value = productVariationList.get(i).getVariation().get(0).getValue();
                        count++;
                        sizeList.add(new ProductSizeBean(count, value, Double.parseDouble(productVariationList.get(i).getPrice()), productVariationList.get(i).getStrVariationJson()));
                    }
                }
            }

            productSizeList = sizeList;
            if (productSizeList != null && productSizeList.size() > 0) {
                llSize.setVisibility(View.VISIBLE);
                // The first size is preselected so the price already reflects a size before the
                // user taps one.
                productSizeList.get(0).setSelected(true);
                selectedSizeBean = productSizeList.get(0);
                setAmount(counter);
            } else {
                llSize.setVisibility(View.GONE);
            }
        }

        if (productBean != null && productBean.getProductdetails() != null && !productBean.getProductdetails().isEmpty()) {
            try {
                // The whole list is replaced only after every entry parses; one bad entry leaves
                // productDetailsList as it was, since the assignment follows the loop.
                JSONArray jArrayProductDetail = new JSONArray(productBean.getProductdetails());
                ArrayList<ProductDetailKeyValueBean> updatedlist = new ArrayList<>();
                for (int i = 0; i < jArrayProductDetail.length(); i++) {
                    JSONObject object = jArrayProductDetail.getJSONObject(i);
                    if (object.has("lable")) {
                        // Only objects with a lable key become rows; getString throws if data is
                        // missing, which sends control to the catch.
                        updatedlist.add(new ProductDetailKeyValueBean(object.getString("lable"), object.getString("data")));
                    }
                }
                productDetailsList = updatedlist;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only keeps the shared counter from going below zero; no view is written here.
        setCartCounter();
    }

    @Override
    public void onBackPressed() {
        // From a deep link there may be nothing behind this screen, so back opens the main
        // dashboard instead of just finishing.
        if (isFromDeepLink) {
            Intent intent = new Intent(PFProductDetailsActivity.this, MainDashboardActivity.class);
            startActivitywithAnimation(intent, true);

        } else {
            exitActivityWithAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivShare:
                // With a brochure the user picks in a dialog: mode 1 shares the shortened product
                // link, mode 2 downloads the brochure and shares it with empty text.
                if (productBean.getProductbrochure() != null && !productBean.getProductbrochure().isEmpty()) {
                    CustomDialog.getInstance().showShareDialog(PFProductDetailsActivity.this, mode -> {
                        if (mode == 1) {
                            getShortenUrlAPICall(PFProductDetailsActivity.this, ApiList.getProductShareUrl(productBean.getId().toString()));
                        } else if (mode == 2) {
                            String strurl = "https://media.shop.example/api/containers/productmedia-963695/download/"
                                    + productBean.getProductbrochure();
                            isCheckPermissionForDownload("", strurl);
                        }
                    });
                } else {
                    // Without a brochure, sharing goes straight to the shortened link flow.
                    getShortenUrlAPICall(PFProductDetailsActivity.this, ApiList.getProductShareUrl(productBean.getId().toString()));
                }
                break;

            case R.id.ivThird:
                Intent iCart = new Intent(PFProductDetailsActivity.this, CartListingActivity.class);
                startActivitywithAnimation(iCart, false);
                break;

            case R.id.btnSampleRequestOrder:
                if (productBean != null) {
                    // The quantity is read back from tvTotalCounts, which always shows the counter
                    // once setBodyView has run; these listeners are attached only there, so the
                    // text is a number by then.
                    int qyt = Integer.parseInt(tvTotalCounts.getText().toString().trim());
                    // The sample amount uses the unit price only, e.g. 100 × 2 = 200, regardless
                    // of any selected size; no request is sent without a signed-in user.
                    double productAmount = productBean.getPrice() * qyt;

                    if (UserModel.getInstance() != null) {
                        dashboardPresenter.sampleRequest(PFProductDetailsActivity.this, UserModel.getInstance().getUserId(), productAmount, qyt, productBean, cityId, "", true);
                    }
                }

                break;

            case R.id.tvBreakdownPrice:
                CustomDialog.showPriceBreakdown(PFProductDetailsActivity.this, productBean, productBreakdownList);
                break;

            case R.id.btnAddTocart:
                if (productBean != null) {
                    int qyt = Integer.parseInt(tvTotalCounts.getText().toString().trim());

                    // Bundle purchase, or a product without variations, sends unit price times
                    // quantity and a null variation list.
                    if (isBundlePurchase) {
                        double productAmount = productBean.getPrice() * qyt;
                        dashboardPresenter.addToCartVariation(PFProductDetailsActivity.this, userId, productAmount, qyt, productBean, cityId, "", isBundlePurchase, null, true);
                    } else {
                        if (productVariationList == null) {
                            double productAmount = productBean.getPrice() * qyt;
                            dashboardPresenter.addToCartVariation(PFProductDetailsActivity.this, userId, productAmount, qyt, productBean, cityId, "", isBundlePurchase, null, true);
                        } else {
                            if (productVariationList.size() == 0) {
                                double productAmount = productBean.getPrice() * qyt;
                                dashboardPresenter.addToCartVariation(PFProductDetailsActivity.this, userId, productAmount, qyt, productBean, cityId, "", isBundlePurchase, null, true);
                            } else {
                                ArrayList<ProductDetailKeyValueBean> list = new ArrayList<>();
                                double productAmount = 0;

                                // As sizes, one entry of quantity and the selected size's
                                // variation JSON is sent with size amount times quantity;
                                // otherwise one entry per variation with a non-zero quantity and
                                // their summed totals.
                                if (Config.getInstance().showVariationAsSize()) {
                                    if (selectedSizeBean != null && selectedSizeBean.getQty() != 0) {
                                        productAmount = selectedSizeBean.getAmount() * qyt;
                                        list.add(new ProductDetailKeyValueBean("" + qyt, selectedSizeBean.getStrVariationJson()));
                                    }
                                } else {
                                    if (productVariationList != null && productVariationList.size() > 0) {
                                        for (int i = 0; i < productVariationList.size(); i++) {
                                            if (productVariationList.get(i).getQty() != 0) {
                                                double price = (Double.parseDouble(productVariationList.get(i).getPrice()) * productVariationList.get(i).getQty());
                                                if (productAmount == 0) {
                                                    productAmount = price;
                                                } else {
                                                    productAmount = productAmount + price;
                                                }
                                                list.add(new ProductDetailKeyValueBean("" + productVariationList.get(i).getQty(), productVariationList.get(i).getStrVariationJson()));
                                            }
                                        }
                                    }
                                }

                                // A zero total, e.g. no variation quantity picked, sends nothing
                                // and shows no message.
                                if (productAmount != 0) {
                                    Log.e("PFDetails", "" + list.size());
                                    dashboardPresenter.addToCartVariation(PFProductDetailsActivity.this, userId, productAmount, qyt, productBean,
                                            cityId, "", isBundlePurchase, list, true);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Clamps the shared cart counter at zero; the header badge is not updated here.
     */
    private void setCartCounter() {
        if (Constant.CART_COUNTER <= 0) {
            Constant.CART_COUNTER = 0;
        }
    }

    /**
     * A stored customer id means the counts are fetched for that customer with the flag true;
     * otherwise for the signed-in user. No user means no request.
     */
    private void getNotificationCounter() {
        if (UserModel.getInstance() != null) {
            if (PrefHelper.getCustomerUserId() != null && PrefHelper.getCustomerUserId().toString().length() > 0) {
                //Other Customer Profile
                dashboardPresenter.getNotificationCounter(this, true, PrefHelper.getCustomerUserId());
            } else {
                //My Profile
                dashboardPresenter.getNotificationCounter(this, false, UserModel.getInstance().getUserId());
            }
        }
    }

    /**
     * Posts the product link to the shortening service with a spinner, then builds the share text
     * from the short link, name, size labels, price and video link.
     */
    void getShortenUrlAPICall(Context context, String url) {
        String apiUrl = ApiList.setShortenUrl();
        final JSONObject param = WebserviceConstant.setShortenUrl(url);
        showSpinner(this);
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, apiUrl, param, true, new DataObserver() {
            @Override
            public void onSuccess(Object object) {
                hideSpinner();

                ShortenUrlBean responseBean = MyApplication.getInstance().getGson().fromJson((object).toString(), new TypeToken<ShortenUrlBean>() {
                }.getType());

                // Concatenation makes a null short link the text "null", which is non-empty, so a
                // line break still follows it.
                String strText = "" + responseBean.getShortUrl();
                if (!strText.isEmpty()) {
                    strText += "\n";
                }

                if (productBean.getName() != null && !productBean.getName().isEmpty()) {
                    strText += "Property Name : " + productBean.getName();
                    strText += "\n";
                }

                if (productSizeList != null && productSizeList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < productSizeList.size(); i++) {
                        if (sb.length() > 0) {
                            sb.append(", ");
                        }
                        // Each label gets a leading space and labels are joined with ", ", e.g.
                        // sizes S and M give "Size :  S,  M".
                        sb.append(" ").append(productSizeList.get(i).getPricelable());
                    }
                    strText += "Size : " + sb;
                    strText += "\n";
                }

                // The price line is left out in inquiry mode and when the price is zero or
                // negative.
                if (!Config.getInstance().isInquiryMode() && productBean.getPrice() != 0 && productBean.getPrice() > 0) {
                    strText += "Price : " + Utils.getStringWithCurrancySymbol(PFProductDetailsActivity.this, Utils.getCurrencyFormate(productBean.getPrice()));
                    strText += "\n";
                }

                if (productBean.getVideourllink() != null && !productBean.getVideourllink().isEmpty()) {
                    strText += "Youtube Link : " + productBean.getVideourllink();
                    strText += "\n";
                }

                String[] mFileList = {};
                String strurl = "";

                // With media, the first item is downloaded and shared together with the text;
                // without media the text is shared alone with an empty file list.
                if (productBean.getProductmedia() != null && productBean.getProductmedia().size() > 0) {
                    strurl = "https://media.shop.example/api/containers/productmedia-963695/download/"
                            + productBean.getProductmedia().get(0).getProductname();

                    isCheckPermissionForDownload(strText, strurl);

                } else {
                    new ShareComposer(context)
                            .shareTextWithFile(
                                    StringUtils.getAppKeyValue(PFProductDetailsActivity.this, R.string.share_via), strText,
                                    TextMimeType.TEXT, mFileList

                            );
                }
            }

            @Override
            public void onFailure(String error, int statusCode) {
                // The spinner shown before the request is hidden on both outcomes.
                hideSpinner();
                Utils.showSnackBar(context, llayout, error, StringUtils.getAppKeyValue(PFProductDetailsActivity.this, R.string.str_ok), false, false, null);
            }
        });
    }

    /********************************* Override Methods ************************************/
    @Override
    public void onShowProgress() {
        showSpinner(this);
    }

    @Override
    public void onHideProgress() {
        hideSpinner();
    }

    /*Notification Counter API Call*/
    @Override
    public void onSuccessOfNotificationCounter(int unreadCount, int cartCount) {
        // Both shared counters are overwritten with the server values, then the cart counter is
        // clamped.
        Constant.NOTIFICATION_UNREAD_COUNTER = unreadCount;
        Constant.CART_COUNTER = cartCount;
        setCartCounter();
    }

    @Override
    public void onSuccessOfAddToCart(int cartCount, boolean isInquiry) {
        Constant.CART_COUNTER = cartCount;
        // An inquiry empties the cart counter at once; a real cart add instead refreshes the
        // counts from the server through getNotificationCounter.
        if (isInquiry) {
            Constant.CART_COUNTER = 0;
            Utils.showSnackBar(this, llayout, StringUtils.getAppKeyValue(this, R.string.str_add_to_inquiry_successfully), getString(R.string.str_ok), false, false, null);
            setCartCounter();
        } else {
            Utils.showSnackBar(this, llayout, StringUtils.getAppKeyValue(this, R.string.str_add_to_cart_successfully), getString(R.string.str_ok), false, false, null);
            getNotificationCounter();
        }
    }

    @Override
    public void onFailureOfAddToCart(String message, int errorCode) {
        Utils.showSnackBar(this, llayout, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    /* Single Product */
    @Override
    public void onSuccessOfSingleProduct(ProductBean bean) {
        // The bean must be stored before the header and body are built, as both read it.
        productBean = bean;

        setHeaderView();
        setBodyView();
    }

    @Override
    public void onFailureOfSingleProduct(String message, int errorCode) {

    }

    @Override
    public void onFailureOfSingleCategory(String message, int errorCode) {

    }

    @Override
    public void onSuccessOfSingleCategory(CategoryBean bean, UUID id) {

    }

    @Override
    public void onSuccessOfCategoryListing(List<CategoryBean> categoryBeanList) {

    }


    @Override
    public void onSuccessOfSubCategoryListing(List<SubCategoryBean> subCategoryBean) {

    }

    @Override
    public void onSuccessOfSubCategoryListingDeepLinking(List<SubCategoryBean> subCategoryBean) {

    }

    @Override
    public void onSuccessOfRequestProduct(UUID requestId) {
    }

    @Override
    public void onSuccessOfUploadProduct(List<String> fileNames, List<ProductBean> productBeanList) {
    }

    @Override
    public void onSuccessOfProductListing(List<ProductBean> productBeanList, boolean isPagination, int type) {

    }

    @Override
    public void onFailureOfBrochureList(String message, int errorCode) {

    }

    @Override
    public void onSuccessOfBrochureList(List<ProductDetailKeyValueBean> brochureList) {

    }

    @Override
    public void onSuccessOfSampleRequest(int cartCounter, boolean isInquiry) {
        // After the success message, back is triggered after 3000 ms, which closes the screen or
        // opens the dashboard after a deep link.
        Utils.showSnackBar(PFProductDetailsActivity.this, llayout, StringUtils.getAppKeyValue(PFProductDetailsActivity.this, R.string.str_add_to_sample_request_successfully), StringUtils.getAppKeyValue(PFProductDetailsActivity.this, R.string.str_ok), false, false, null);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                onBackPressed();
            }
        }, 3000);
    }

    @Override
    public void onFailureOfSampleRequest(String message, int errorCode) {
        Utils.showSnackBar(PFProductDetailsActivity.this, llayout, message, StringUtils.getAppKeyValue(PFProductDetailsActivity.this, R.string.str_ok), false, false, null);
    }

    @Override
    public void onFailure(String errorMessage, int errorCode, int type) {

    }

    /**
     * Registers the listener before any request, so a grant arriving through
     * onRequestPermissionsResult starts the download; a denial does nothing.
     */
    private void isCheckPermissionForDownload(String strText, String strurl) {

        PermissionClass.setSuccessListener(new PermissionClass.PermissionListener() {
            @Override
            public void onSuccess() {

                downloadAndShare(strText, strurl);

            }

            @Override
            public void onFailure() {

            }
        });
        // With the storage permission already held the download starts straight away without a
        // prompt.
        if (!PermissionClass.checkPermission(PermissionClass.getReadWritePermission())) {
            PermissionClass.requestPermission(PFProductDetailsActivity.this, PermissionClass.getReadWritePermission(),
                    PermissionClass.PERMISSION_READ_WRITE_EXTERNAL_STORAGE);
        } else {
            downloadAndShare(strText, strurl);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionClass call the listener set in
        // isCheckPermissionForDownload.
        PermissionClass.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Downloads strurl into the media output folder under its own file name, then shares that file
     * with strText; an already completed file is shared without downloading again.
     */
    private void downloadAndShare(String strText, String strurl) {
        String outputPath = FileUtils.getOutputMediaFilePath();
        // requireNonNull throws NullPointerException when no output folder can be resolved, before
        // any download is set up.
        Objects.requireNonNull(outputPath);
        final String fileName = FileUtils.getFileName(strurl);

        // One connection is used, and setPassIfAlreadyCompleted(false) has a completed task
        // download again rather than skip; the completed case is handled separately below.
        DownloadTask.Builder builder = new DownloadTask.Builder(RestClient.withApiOrigin(strurl), outputPath, fileName)
                .setPassIfAlreadyCompleted(false)
                .setConnectionCount(1);
        // Without a signed-in user the access_token header is sent with an empty value.
        builder.addHeader("access_token", UserModel.getInstance() != null ? UserModel.getInstance().getUserApiToken() : "");
        builder.addHeader("Connection", "close");
        DownloadTask task = builder.build();

        DownloadListener1 listener1 = new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                // The file path is rebuilt the same way the task was built, folder plus file name
                // from the URL, so it points at the downloaded file.
                if (cause == EndCause.COMPLETED) {
                    String suffixPath = FileUtils.getOutputMediaFilePath();
                    Objects.requireNonNull(suffixPath);
                    String path = suffixPath + "/" + FileUtils.getFileName(strurl);
                    Debug.trace("DownLoadFile", "PATH : " + path);

                    String[] mFileList = {
                            path,
                    };
                    new ShareComposer(PFProductDetailsActivity.this)
                            .shareTextWithFile(
                                    StringUtils.getAppKeyValue(PFProductDetailsActivity.this, R.string.share_via),
                                    strText,
                                    TextMimeType.TEXT,
                                    mFileList

                            );

                } else if (cause == EndCause.ERROR) {

                    String file[] = {};
                    new ShareComposer(PFProductDetailsActivity.this)
                            .shareTextWithFile(
                                    StringUtils.getAppKeyValue(PFProductDetailsActivity.this, R.string.share_via),
                                    strText,
                                    TextMimeType.TEXT,
                                    file

                            );
                }
                hideSpinner();
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {

            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }
        };;

        // An unfinished task shows a spinner; if the same task is already pending or running its
        // listener is swapped so one download runs instead of two.
        if (!StatusUtil.isCompleted(task)) {
            showSpinner(PFProductDetailsActivity.this);
            if (StatusUtil.isSameTaskPendingOrRunning(task)) {
                task.replaceListener(listener1);
            } else {
                task.enqueue(listener1);
            }

        } else {

            // The file is already on disk, so it is shared at once and no spinner is shown.
            String outputLocal = FileUtils.getOutputMediaFilePath();
            Objects.requireNonNull(outputLocal);
            String localPath = outputLocal + "/" + FileUtils.getFileName(strurl);
            Debug.trace("DownLoadFile", "PATH : " + localPath);

            String[] mFileList = {
                    localPath,
            };
            new ShareComposer(PFProductDetailsActivity.this)
                    .shareTextWithFile(
                            StringUtils.getAppKeyValue(PFProductDetailsActivity.this, R.string.share_via),
                            strText,
                            TextMimeType.TEXT,
                            mFileList

                    );

        }
    }
    



}
