/*
 * Shows one product's detail screen. onCreate reads a product id and flags from the intent extras
 * and asks DashboardPresenter for that product. The presenter's onSuccessOfSingleProduct callback
 * stores the result in productBean and builds the header and body: a media slider, a quantity
 * counter that keeps the shown price at unit price times quantity, a key/value list parsed from
 * JSON strings on the product, and two tabs that switch between that list and a brochure WebView.
 * Add to Cart and Buy Now send the current quantity through the presenter, whose callbacks show a
 * message, open the cart for Buy Now and refresh the global cart counter. Share shortens a product
 * link and builds a text message, and when there is a media file or brochure it downloads that
 * file after a storage-permission check before handing text and file to ShareComposer.
 */
package com.brisavan.base.dashboard.product_detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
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
import com.brisavan.base.component.HeightWrappingViewPager;
import com.brisavan.base.component.PermissionClass;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.TouchyWebView;
import com.brisavan.base.component.Validation;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.DashboardPresenter;
import com.brisavan.base.dashboard.DashboardPresenterImpl;
import com.brisavan.base.dashboard.DashboardView;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.dashboard.product_detail.adapter.ProductDetailsAdapter;
import com.brisavan.base.dashboard.product_detail.adapter.ProductsSliderAdapter;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.FileUtils;
import com.brisavan.base.utils.LinePagerIndicatorDecoration;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.TextViewRalewayMedium;
import com.brisavan.base.utils.TextViewRalewayRegular;
import com.brisavan.base.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the DashboardView the presenter reports to. Only the
 * single-product, add-to-cart, notification-counter and progress callbacks do anything here. The
 * click listeners that read productBean are attached only in setHeaderView and setBodyView, so
 * they are live only after the product has loaded.
 */
public class NextviewProductDetailsActivity extends BaseActivity implements View.OnClickListener, DashboardView {


    /**
     * Null until onSuccessOfSingleProduct assigns it, which is the only assignment in this class.
     * The header, body, web view, share and cart code all read it afterwards.
     */
    ProductBean productBean;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivCart)
    AppCompatImageView ivCart;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.ivShare)
    AppCompatImageView ivShare;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.btnAddTocart)
    ButtonRalewayRegular btnAddTocart;
    @BindView(R.id.btnBuyNow)
    ButtonRalewayRegular btnBuyNow;
    /**
     * Items of the horizontal slider. setBodyView rebuilds it with the optional video entry first,
     * followed by the product's own media.
     */
    ArrayList<ProductBean.Productmedium> productMediaBeansList = new ArrayList<>();
    @BindView(R.id.rvProductSlider)
    RecyclerView rvProductSlider;
    @BindView(R.id.tvProductName)
    AppCompatTextView tvProductName;
    @BindView(R.id.tvCategoryName)
    AppCompatTextView tvCategoryName;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    HeightWrappingViewPager pager;
    @BindView(R.id.rvProductDetails)
    RecyclerView rvProductDetails;
    /**
     * Rows bound to rvProductDetails. setProductDetailInArray swaps in a new list, not the same
     * instance, when the productdetails JSON parses.
     */
    ArrayList<ProductDetailKeyValueBean> productDetailsList = new ArrayList<>();
    /**
     * Price-breakdown rows taken from the jewelleryData object inside the product's "other" JSON.
     * setProductDetailInArray appends to it and never clears it.
     */
    ArrayList<ProductDetailKeyValueBean> productBreakdownList = new ArrayList<>();

    ProductsSliderAdapter sliderAdapter;
    ProductDetailsAdapter productDetailsAdapter;
    @BindView(R.id.tvProductPrice)
    AppCompatTextView tvProductPrice;
    @BindView(R.id.tvProductDescription)
    AppCompatTextView tvProductDescription;
    @BindView(R.id.tvProductName1)
    AppCompatTextView tvProductName1;
    @BindView(R.id.tvProductPrice1)
    AppCompatTextView tvProductPrice1;
    @BindView(R.id.tvCategoryName1)
    AppCompatTextView tvCategoryName1;
    @BindView(R.id.ivAddCounter)
    AppCompatImageView ivAddCounter;
    @BindView(R.id.ivDecreaseCounter)
    AppCompatImageView ivDecreaseCounter;
    @BindView(R.id.tvTotalCounts)
    TextViewRalewayRegular tvTotalCounts;
    @BindView(R.id.llProductDetail)
    LinearLayout llProductDetail;
    @BindView(R.id.llProductDetails)
    LinearLayout llProductDetails;
    /**
     * Stays empty when the intent has no extras. onCreate requests the product only when
     * Validation accepts this value.
     */
    String productID = "";
    /**
     * When true, setBodyView hides the bottom bar that holds the Add to Cart and Buy Now buttons.
     */
    boolean isFromCart=false;
    /**
     * Chooses the back behaviour in onBackPressed. It defaults to false when the extra is absent.
     */
    boolean isFromDeepLink =false;
    /**
     * Quantity shown in tvTotalCounts. The +/- handlers keep the two equal, and setAmount
     * multiplies the unit price by it. It starts at the product's minimum order quantity, or 1.
     */
    int counter=1;
    @BindView(R.id.tvCartCounter)
    AppCompatTextView tvCartCounter;
    private DashboardPresenter dashboardPresenter;
    /**
     * False means Buy Now started the request. onSuccessOfAddToCart then opens the cart and sets
     * this back to true, so a later Add to Cart does not navigate.
     */
    boolean isClickAddToCart=true;
    @BindView(R.id.llProductDescription)
    LinearLayout llProductDescription;
    @BindView(R.id.tvlblProductdetail)
    TextViewRalewayMedium tvlblProductdetail;
    @BindView(R.id.tvlblQty)
    TextViewRalewayMedium tvlblQty;



    @BindView(R.id.webview)
    TouchyWebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nextview_productdetails);
        // Binding has to happen after setContentView and before setDesignViewsAndColor, which
        // writes to the bound views.
        ButterKnife.bind(this);
        dashboardPresenter = new DashboardPresenterImpl(NextviewProductDetailsActivity.this);

        setDesignViewsAndColor();

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null)
        {
            productID = bundle.getString("productID");
            isFromCart = bundle.getBoolean("isFromCart");
            isFromDeepLink = bundle.getBoolean(Constant.IS_FROM_DEEP_LINK, false);
        }

        // The body is built only in onSuccessOfSingleProduct. If the presenter reports a failure,
        // or there is no product id to ask for, the screen keeps the colours and labels set above
        // and has no product data.
        if (Validation.isValidString(productID)) {
            // productID must be UUID text; UUID.fromString throws IllegalArgumentException for any
            // other format.
            dashboardPresenter.getSingleProduct(NextviewProductDetailsActivity.this, UUID.fromString(productID),true);
        }
        // Hidden regardless of the product, even though setDesignViewsAndColor sets its text and
        // colour.
        tvlblProductdetail.setVisibility(View.GONE);
    }

    /**
     * Applies ColorConfig colours and localized labels before any product data arrives, so the
     * empty screen already matches the theme. In inquiry mode Buy Now is hidden and the main
     * button is relabelled for inquiries.
     */
    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        tvProductName.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvProductName1.setTextColor(ColorConfig.getInstance().getSecondaryColor());
        tvCategoryName.setTextColor(ColorConfig.getInstance().getCategoryColor());
        tvCategoryName1.setTextColor(ColorConfig.getInstance().getCategoryColor());
        tvProductPrice.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvProductPrice1.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvProductDescription.setTextColor(ColorConfig.getInstance().getDescriptionColor());
        tvlblProductdetail.setTextColor(ColorConfig.getInstance().getDescriptionColor());
        tvlblQty.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvTotalCounts.setTextColor(ColorConfig.getInstance().getBlackColor());

        btnAddTocart.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        btnBuyNow.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        ColorComponents.setBackgroundTint(btnAddTocart, ColorConfig.getInstance().getSecondaryColor());
        ColorComponents.setBackgroundTint(btnBuyNow, ColorConfig.getInstance().getSecondaryColor());
        tabs.setSelectedTabIndicatorColor(ColorConfig.getInstance().getBlackColor());
        tvlblProductdetail.setText(StringUtils.getAppKeyValue(this, R.string.product_details));
        btnBuyNow.setText(StringUtils.getAppKeyValue(this, R.string.buy_now));
        tvlblQty.setText(StringUtils.getAppKeyValue(this, R.string.qty));

        if (Config.getInstance().isInquiryMode()){
            btnBuyNow.setVisibility(View.GONE);
            btnAddTocart.setText(StringUtils.getAppKeyValue(this, R.string.str_add_to_inquiry));
        }else {
            btnBuyNow.setVisibility(View.VISIBLE);
            btnAddTocart.setText(StringUtils.getAppKeyValue(this, R.string.str_add_to_cart));

        }
    }

    /**
     * Fills the toolbar once the product is known: the product name as title, or the default label
     * when no product is set. It shows a tinted back icon and hides the cart icon.
     */
    private void setHeaderView() {
        if (productBean!=null)
        {
            tvTitle.setText("" + productBean.getName());
        }else
        {
            tvTitle.setText(R.string.str_product_details);
        }

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());

        ivBack.setOnClickListener(this);

        ivCart.setVisibility(View.GONE);

        // The "is_share_enabled" preference, false by default, only controls visibility. The click
        // listener below is attached in both cases.
        if (PrefHelper.getInstance().getBoolean("is_share_enabled", false)) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
        ivShare.setOnClickListener(this);
        ColorComponents.setIconTint(ivShare,ColorConfig.getInstance().getIconsColor());
    }



    /**
     * Builds the whole body from productBean and wires the buttons, counter and tabs. It runs from
     * onSuccessOfSingleProduct right after setHeaderView.
     */
    private void setBodyView() {

        btnAddTocart.setOnClickListener(this);
        btnBuyNow.setOnClickListener(this);

        // Slider Height
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The slider takes half the screen height in pixels. For example, a 2000 px tall display
        // gives a 1000 px slider.
        int height = displaymetrics.heightPixels / 2;
        // The cast requires the slider's parent to be a LinearLayout. Other layout params would
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvProductSlider.getLayoutParams();
        params.height = height;
        rvProductSlider.setLayoutParams(params);

        if (isFromCart)
            llBottom.setVisibility(View.GONE);

        // INVISIBLE, rather than GONE, hides the prices in inquiry mode while keeping the space
        // they take, so the layout around them does not shift.
        if (Config.getInstance().isInquiryMode()){
            tvProductPrice.setVisibility(View.INVISIBLE);
            tvProductPrice1.setVisibility(View.INVISIBLE);
        }else {
            tvProductPrice.setVisibility(View.VISIBLE);
            tvProductPrice1.setVisibility(View.VISIBLE);
        }

        if (productBean != null)
        {

            tvProductName.setText(productBean.getName());
            tvProductName1.setText(productBean.getName());
            // These unit-price texts are overwritten moments later by setAmount with unit price
            // times the starting quantity.
            tvProductPrice.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(productBean.getPrice())));
            tvProductPrice1.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(productBean.getPrice())));
            // The category texts are set only when a category exists and its name is non-empty;
            // otherwise they keep the text from the layout.
            if (productBean.getCategory() != null && !productBean.getCategory().getName().isEmpty()) {
                tvCategoryName.setText(productBean.getCategory().getName());
                tvCategoryName1.setText(productBean.getCategory().getName());
            }

            if (productBean.getDescription()!=null && !Validation.getValidData(productBean.getDescription()).isEmpty()) {
                llProductDescription.setVisibility(View.VISIBLE);
                tvProductDescription.setText("" + productBean.getDescription());
            }else {
                llProductDescription.setVisibility(View.GONE);
            }

        }

        // A new list each time. The video link is added first, so it becomes the slider's first
        // page.
        productMediaBeansList = new ArrayList<>();
        if (productBean.getVideourllink()!=null && !productBean.getVideourllink().isEmpty())
        {
            ProductBean.Productmedium productmedium = new ProductBean.Productmedium();
            // A video entry is marked with setVideoUrl(true) and carries the video link in its
            // productname field rather than a file name.
            productmedium.setVideoUrl(true);
            productmedium.setProductname(productBean.getVideourllink());
            productMediaBeansList.add(productmedium);
        }

        if (productBean!=null && productBean.getProductmedia()!=null) {
            productMediaBeansList.addAll(productBean.getProductmedia());
        }

        sliderAdapter = new ProductsSliderAdapter(this, productMediaBeansList);
        rvProductSlider.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The decoration draws a page indicator. PagerSnapHelper makes each swipe settle on
        // exactly one item, so the slider behaves like a pager.
        rvProductSlider.addItemDecoration(new LinePagerIndicatorDecoration());
        rvProductSlider.setAdapter(sliderAdapter);

        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvProductSlider);

        // Must run before the adapter is created, because it replaces productDetailsList with a
        // new list and an adapter built earlier would keep the old one.
        setProductDetailInArray();
        productDetailsAdapter = new ProductDetailsAdapter(this, productDetailsList);
        rvProductDetails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvProductDetails.setAdapter(productDetailsAdapter);

        if (productDetailsList.size() <= 0) {
            llProductDetail.setVisibility(View.GONE);
        }

        // The starting quantity is the minimum order quantity when the product has one, otherwise
        // 1. For example, a minimum of 3 at price 250 shows 3 and a total of 750.
        if (productBean.getMininumOrderQuantity() != null) {
            counter = productBean.getMininumOrderQuantity();
        }
        tvTotalCounts.setText(String.valueOf(counter));
        setAmount(counter);

        ivAddCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The increase stops at the available stock. With available quantity 5, pressing +
                // at 4 gives 5, and further presses change nothing.
                if (counter < productBean.getAvailablequantity()) {
                    counter++;
                    tvTotalCounts.setText(String.valueOf(counter));
                    setAmount(counter);
                }
            }
        });

        ivDecreaseCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decrease stops at the minimum order quantity, or at 1 when none is set. At a
                // minimum of 3 the counter never drops below 3.
                int minimumOrderQty = 1;
                if (productBean.getMininumOrderQuantity()!=null)
                    minimumOrderQty=productBean.getMininumOrderQuantity();
                if (counter > minimumOrderQty) {
                    counter--;
                    tvTotalCounts.setText(String.valueOf(counter));
                    setAmount(counter);
                }
            }
        });

        // Both tabs are added before the listener is registered, so TabLayout's automatic
        // selection of the first tab does not call it. The initial visibility of the details block
        // and the web view comes from the layout.
        tabs.addTab(tabs.newTab().setText(StringUtils.getAppKeyValue(this, R.string.product)));
        tabs.addTab(tabs.newTab().setText(StringUtils.getAppKeyValue(this, R.string.specs)));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the details list; any other position shows the brochure web
                // view.
                switch (tab.getPosition()){
                    case 0:
                        llProductDetails.setVisibility(View.VISIBLE);
                        webview.setVisibility(View.GONE);
                        break;

                    default:
                        llProductDetails.setVisibility(View.GONE);
                        webview.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        setUpWebview();
    }

    /**
     * Loads the product's brochure into the web view through an embedded document viewer. When
     * productbrochure is set, its file name is appended to the media download path; otherwise a
     * fixed PDF address is used.
     */
    public void setUpWebview() {
        WebSettings webSettings = webview.getSettings();
        final String brochureURL;
        // JavaScript is turned on because the embedded viewer page is rendered by script.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(false);
        webview.setBackgroundColor(ColorConfig.getInstance().getWhiteColor());
        // Every request from this web view sends this fixed desktop-browser user-agent string
        // instead of the default one.
        webSettings.setUserAgentString("Mozilla/6.0 (Windows NT 6.2; WOW64; rv:16.0.1) Gecko/20121011 Firefox/16.0.1");

        if(productBean.getProductbrochure()!=null && !productBean.getProductbrochure().isEmpty()) {
            brochureURL ="https://api.shop.example/api/containers/productmedia-963695/download/" +productBean.getProductbrochure();
        }else {
            brochureURL ="https://www.brochures.example/wp-content/uploads/2019/03/Data-Sheet-32S.pdf";
        }

        // Show the brochure through the Google Drive viewer
            webview.loadUrl(("https://drive.google.com/viewerng/viewer?embedded=true&url=" + brochureURL));
    }

    /**
     * Writes unit price times quantity to both price views. For example, a price of 199.5 with
     * quantity 2 gives 399.0, which Utils then formats with the currency symbol. The parameter
     * shadows the field of the same name.
     */
    public void setAmount(int counter) {
       double amount=0;
       amount = productBean.getPrice() * counter;
       tvProductPrice.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(amount)));
       tvProductPrice1.setText(Utils.getStringWithCurrancySymbol(this, Utils.getCurrencyFormate(amount)));
    }

    /**
     * Parses two JSON strings on the product. The "other" object's jewelleryData adds a
     * name/weight-price row and one row per making charge to productBreakdownList. The
     * "productdetails" array becomes label/data rows for productDetailsList.
     */
    public void setProductDetailInArray() {

        if (productBean!=null && productBean.getOther()!=null && !productBean.getOther().isEmpty())
        {
            JSONObject otherJson= null;
            try {
                otherJson = new JSONObject(productBean.getOther());
                if (otherJson.has("jewelleryData"))
                {
                    JSONObject jewelleryobj = otherJson.getJSONObject("jewelleryData");
                    JSONArray makingchargesJarr=null;
                    // A weight row needs both keys. If either one is missing, no weight row is
                    // added.
                    if (jewelleryobj.has("name") && jewelleryobj.has("weightintoprice"))
                    {
                        productBreakdownList.add(new ProductDetailKeyValueBean(jewelleryobj.getString("name"), jewelleryobj.getString("weightintoprice")));
                    }

                    if (jewelleryobj.has("makingcharges"))
                    {
                        makingchargesJarr = jewelleryobj.getJSONArray("makingcharges");
                    }
                    // A making-charge entry without "pricelable" is skipped. One with "pricelable"
                    // but no numeric "amount" throws, which ends the loop but keeps the rows
                    // already appended.
                    if(makingchargesJarr!=null)
                    for (int i=0; i<makingchargesJarr.length(); i++)
                    {
                        JSONObject makingchargeobj = makingchargesJarr.getJSONObject(i);

                        if (makingchargeobj.has("pricelable"))
                        {
                            productBreakdownList.add(new ProductDetailKeyValueBean(makingchargeobj.getString("pricelable"), makingchargeobj.getDouble("amount")));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (productBean!=null && productBean.getProductdetails()!=null && !productBean.getProductdetails().isEmpty())
        {
            JSONArray productDetailsJson= null;
            try {
                productDetailsJson = new JSONArray(productBean.getProductdetails());
                // Rows are collected into a separate list and assigned only after the whole array
                // parses. A JSONException partway through leaves productDetailsList as it was.
                ArrayList<ProductDetailKeyValueBean> parsedDetailsList = new ArrayList<>();
                for (int i=0; i<productDetailsJson.length(); i++)
                {
                    JSONObject detailObj = productDetailsJson.getJSONObject(i);
                    // For example, [{"lable":"Size","data":"M"},{"data":"x"}] yields one row
                    // Size/M, because the second entry has no "lable". An entry with "lable" but
                    // no "data" throws and discards the whole parse.
                    if (detailObj.has("lable"))
                    {
                        parsedDetailsList.add(new ProductDetailKeyValueBean(detailObj.getString("lable"), detailObj.getString("data")));
                    }
                }
                productDetailsList = parsedDetailsList;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * On each return to the screen, the shared cart counter is clamped to zero or more; no views
     * are changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
            setCartCounter();
    }

    @Override
    public void onBackPressed() {
        // Opened from a deep link, back starts MainDashboardActivity instead of just leaving this
        // screen.
        if (isFromDeepLink) {
            Intent mainIntent = new Intent(this, MainDashboardActivity.class);
            startActivitywithAnimation(mainIntent, true);
        }else {
            exitActivityWithAnimation();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Add to Cart and Buy Now share addToCart and differ only in the
        // flag they set first, which onSuccessOfAddToCart reads when the reply arrives.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.btnAddTocart:
                isClickAddToCart = true;
                addToCart();
                break;

            case R.id.btnBuyNow:
                isClickAddToCart = false;
                addToCart();
                break;

            case R.id.ivThird:
                Intent cartIntent = new Intent(this, CartListingActivity.class);
                startActivitywithAnimation(cartIntent, false);
                break;

            case R.id.ivShare:
                // With a brochure, a dialog lets the user choose. Option 1 shares a shortened
                // product link. Option 2 downloads the brochure and shares it with an empty
                // message. Without a brochure, the link is shared directly.
                if(productBean.getProductbrochure()!=null && !productBean.getProductbrochure().isEmpty()){
                    CustomDialog.getInstance().showShareDialog(NextviewProductDetailsActivity.this, option -> {
                        if (option == 1) {
                            getShortenUrlAPICall(NextviewProductDetailsActivity.this, ApiList.getProductShareUrl(productBean.getId().toString()));
                        }
                        if(option ==2){
                            String mediaUrl ="https://api.shop.example/api/containers/productmedia-963695/download/" +productBean.getProductbrochure();
                            isCheckPermissionForDownload("",mediaUrl);
                        }
                    });
                }else {
                    getShortenUrlAPICall(NextviewProductDetailsActivity.this, ApiList.getProductShareUrl(productBean.getId().toString()));
                }



                break;
            default:
                break;
        }
    }

    /**
     * Sends the shown quantity and its total to the presenter, unless the product is already in
     * the inquiry list. Boolean.TRUE.equals treats a null inquiry flag as "not in inquiry". Guests
     * send null user and city ids. A logged-in session with no UserModel instance sends nothing.
     */
    public void addToCart(){
        if (productBean!=null)
        {
            if (!Boolean.TRUE.equals(productBean.getInInquiry())) {
                // The quantity is read back from tvTotalCounts, which the counter handlers keep
                // equal to counter. Any non-numeric text would make parseInt throw
                // NumberFormatException.
                int qty = Integer.parseInt(tvTotalCounts.getText().toString().trim());
                double amount = productBean.getPrice() * qty;
                boolean isGuestMode = PrefHelper.getInstance().getBoolean("is_guest_mode", false);
                if (isGuestMode) {
                    dashboardPresenter.addToCart(NextviewProductDetailsActivity.this, null, amount, qty, productBean, null, "",true);
                } else {
                    if (UserModel.getInstance() != null) {
                        dashboardPresenter.addToCart(NextviewProductDetailsActivity.this, UserModel.getInstance().getUserId(), amount, qty, productBean, UserModel.getInstance().getUserCityId(), "",true);
                    }
                }
            }
        }
    }

    /**
     * Clamps the shared Constant.CART_COUNTER so it is never negative: -2 becomes 0, and 3 stays
     * 3.
     */
    private void setCartCounter() {
        if (Constant.CART_COUNTER <= 0) {
            Constant.CART_COUNTER = 0;
        }
    }

    /**
     * Asks the presenter for unread and cart counts, which arrive in
     * onSuccessOfNotificationCounter. A non-empty customer id in PrefHelper is sent with flag
     * true; otherwise the logged-in user's id is sent with flag false. Nothing is sent when
     * UserModel has no instance.
     */
    private void getNotificationCounter() {
        if (UserModel.getInstance() != null) {
            if (PrefHelper.getCustomerUserId() != null && PrefHelper.getCustomerUserId().toString().length() > 0) {
                dashboardPresenter.getNotificationCounter(NextviewProductDetailsActivity.this, true, PrefHelper.getCustomerUserId());
            } else {
                dashboardPresenter.getNotificationCounter(NextviewProductDetailsActivity.this, false, UserModel.getInstance().getUserId());
            }
        }
    }

    /**
     * Posts the product share URL to the shortening API and builds a share message from the reply.
     * The spinner shown here is hidden in both callbacks.
     */
    void getShortenUrlAPICall(final Context context, String url) {
        String api = ApiList.setShortenUrl();
        JSONObject request = WebserviceConstant.setShortenUrl(url);
        showSpinner(this);
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, api, request, true, new DataObserver() {
            @Override
            public void onSuccess(Object object) {
                hideSpinner();
                Gson gson = MyApplication.getInstance().getGson();
                String json = object.toString();
                Type shortenUrlType = new TypeToken<ShortenUrlBean>() {
                }.getType();
                ShortenUrlBean shortenUrlBean = gson.fromJson(json, shortenUrlType);
                // For example, a short URL "s", name "Villa" and price 1000 give "s\nProperty Name
                // : Villa\nPrice : " plus the formatted price and a newline. A video link adds a
                // further line.
                String shareData = shortenUrlBean.getShortUrl() + "";

                if (!shareData.isEmpty()) {
                    shareData = shareData + "\n";
                }

                if (productBean.getName() != null && !productBean.getName().isEmpty()) {
                    shareData = shareData + "Property Name : " + productBean.getName();
                    shareData = shareData + "\n";
                }

                // for product price instead of total price
                if (productBean.getPrice() != 0 && productBean.getPrice()>0) {
                    shareData = shareData + "Price" + " : " + Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(productBean.getPrice()));
                    shareData = shareData + "\n";
                }
                if (productBean.getVideourllink() != null && !productBean.getVideourllink().isEmpty()) {
                    shareData = shareData + "Youtube Link" + " : " + productBean.getVideourllink();
                    shareData = shareData + "\n";
                }

                String url = "";
                String[] filesPath = new String[0];
                // When the product has media, the first media file is downloaded after the
                // permission check and shared with the message. Otherwise the text goes out alone
                // with an empty file array.
                if (productBean.getProductmedia() != null && productBean.getProductmedia().size() > 0) {
                    url ="https://api.shop.example/api/containers/productmedia-963695/download/" +  productBean.getProductmedia().get(0).getProductname();
                    isCheckPermissionForDownload(shareData,url);
                } else {
                    new ShareComposer(context).shareTextWithFile("Share Via", shareData, TextMimeType.TEXT, filesPath);
                }
            }

            @Override
            public void onFailure(String errmessage, int code) {
                // Hides the spinner before showing the server's error, so a failed shortening does
                // not leave the spinner on screen.
                hideSpinner();
                Utils.showSnackBar(context, llayout, errmessage, StringUtils.getAppKeyValue(NextviewProductDetailsActivity.this, R.string.str_ok), false, false, null);
            }
        });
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
    public void onSuccessOfSubCategoryListingDeepLinking(List<SubCategoryBean> subCategoryBeans) {

    }

    @Override
    public void onSuccessOfProductListing(List<ProductBean> productBeans, boolean isPagination, int type) {

    }

    @Override
    public void onSuccessOfSubCategoryListing(List<SubCategoryBean> subCategoryBeanList) {

    }

    @Override
    public void onSuccessOfCategoryListing(List<CategoryBean> categoryBeanList) {

    }

    @Override
    public void onSuccessOfSingleCategory(CategoryBean categoryBean, UUID subCategoryId) {

    }

    @Override
    public void onSuccessOfNotificationCounter(int unReadCount, int cartCount) {
        // Stores both counts in the global Constant fields, which are shared with other screens,
        // then clamps the cart count.
        Constant.NOTIFICATION_UNREAD_COUNTER = unReadCount;
        Constant.CART_COUNTER = cartCount;
        setCartCounter();
    }

    @Override
    public void onSuccessOfRequestProduct(UUID requestId) {

    }

    /**
     * In inquiry mode the cart counter is forced to 0 and an inquiry message is shown. Otherwise a
     * cart message is shown, a Buy Now request opens the cart, and getNotificationCounter
     * refreshes CART_COUNTER with the server's count, replacing the value just stored.
     */
    @Override
    public void onSuccessOfAddToCart(int cartCounter, boolean isInquiry) {
        Constant.CART_COUNTER = cartCounter;
        if(isInquiry){
            Constant.CART_COUNTER = 0;
            Utils.showSnackBar(NextviewProductDetailsActivity.this, llayout, StringUtils.getAppKeyValue(NextviewProductDetailsActivity.this, R.string.str_add_to_inquiry_successfully), StringUtils.getAppKeyValue(NextviewProductDetailsActivity.this, R.string.str_ok), false, true, null);
            setCartCounter();
        }else {
            Utils.showSnackBar(NextviewProductDetailsActivity.this, llayout, StringUtils.getAppKeyValue(NextviewProductDetailsActivity.this, R.string.str_add_to_cart_successfully), StringUtils.getAppKeyValue(NextviewProductDetailsActivity.this, R.string.str_ok), false, true, null);
            if (!isClickAddToCart) {
                isClickAddToCart = true;
                Intent cartIntent = new Intent(this, CartListingActivity.class);
                startActivitywithAnimation(cartIntent, false);
            }
            getNotificationCounter();
        }
    }

    @Override
    public void onFailureOfAddToCart(String errMsg, int errCode) {
        // Shows the presenter's error text with an OK action. No state changes, so the user can
        // simply press the button again.
        Utils.showSnackBar(NextviewProductDetailsActivity.this, llayout, errMsg, StringUtils.getAppKeyValue(NextviewProductDetailsActivity.this, R.string.str_ok), false, false, null);
    }

    /**
     * The single place productBean is assigned. The header is built before the body, and each
     * later success builds both again from the new product.
     */
    @Override
    public void onSuccessOfSingleProduct(ProductBean productBean) {
            this.productBean = productBean;
            setHeaderView();
            setBodyView();
    }

    @Override
    public void onSuccessOfSampleRequest(int cartCounter, boolean isInquiry) {

    }

    @Override
    public void onSuccessOfUploadProduct(List<String> uploadedImageNames, List<ProductBean> productBeanList) {

    }

    @Override
    public void onSuccessOfBrochureList(List<ProductDetailKeyValueBean> productDetailKeyValueBeanList) {

    }

    @Override
    public void onFailure(String errMsg, int errCode, int type) {

    }

    @Override
    public void onFailureOfSingleProduct(String errMsg, int errCode) {

    }

    @Override
    public void onFailureOfSingleCategory(String errMsg, int errCode) {

    }

    @Override
    public void onFailureOfSampleRequest(String errMsg, int errCode) {

    }

    @Override
    public void onFailureOfBrochureList(String errMsg, int errCode) {

    }
    /**
     * Registers the PermissionClass success listener before checking, so a grant that arrives
     * later through onRequestPermissionsResult can still start downloadAndShare with this message
     * and URL. A denial does nothing.
     */
    private void isCheckPermissionForDownload(final String message, String finalFileUrl) {
        PermissionClass.setSuccessListener(new PermissionClass.PermissionListener() {
            @Override
            public void onSuccess() {
                downloadAndShare(message, finalFileUrl);
            }

            @Override
            public void onFailure() {
            }
        });
        // The check and the request are both for read/write storage.
        if (!PermissionClass.checkPermission(PermissionClass.getReadWritePermission())) {
            PermissionClass.requestPermission(this, PermissionClass.getReadWritePermission(), PermissionClass.PERMISSION_READ_WRITE_EXTERNAL_STORAGE);
        }else {
            downloadAndShare(message, finalFileUrl);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request result on to PermissionClass after the base class has handled it.
        PermissionClass.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Downloads the file into the app's media output directory under the file name taken from the
     * URL, over a single connection, then shares it together with the message.
     */
    private void downloadAndShare(String message, String finalFileUrl){
        String outputDir = FileUtils.getOutputMediaFilePath();
        String filename = FileUtils.getFileName(finalFileUrl);

        DownloadTask.Builder builder = new DownloadTask.Builder(RestClient.withApiOrigin(finalFileUrl), outputDir, filename)
                .setPassIfAlreadyCompleted(false)
                .setConnectionCount(1);
        // The user's API token goes in an "access_token" header, or an empty value when no
        // UserModel instance exists.
        builder.addHeader("access_token", (UserModel.getInstance()!=null)?UserModel.getInstance().getUserApiToken():"");
        builder.addHeader("Connection", "close");
        DownloadTask task = builder.build();

        // Only taskEnd acts. COMPLETED shares the downloaded file. ERROR shares the message
        // without a file. Other end causes share nothing. Every end cause hides the spinner shown
        // before enqueueing.
        DownloadListener1 listener1 = new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                Debug.trace("DownLoadPercentage", currentOffset+","+totalLength);
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                if (cause == EndCause.COMPLETED) {
                    // The path is rebuilt from the same directory and file-name helpers used to
                    // build the task, so it points at the file just written.
                    String filePath = FileUtils.getOutputMediaFilePath() + "/" + FileUtils.getFileName(finalFileUrl);
                    Debug.trace("DownLoadFile", "PATH : " + filePath);
                    String[] filesPath = {filePath};
                    new ShareComposer(NextviewProductDetailsActivity.this).shareTextWithFile(StringUtils.getAppKeyValue(NextviewProductDetailsActivity.this, R.string.share_via), message, TextMimeType.TEXT, filesPath);
                } else if (cause == EndCause.ERROR) {
                    String[] filesPath = {};
                    new ShareComposer(NextviewProductDetailsActivity.this).shareTextWithFile(StringUtils.getAppKeyValue(NextviewProductDetailsActivity.this, R.string.share_via), message, TextMimeType.TEXT, filesPath);
                }

                hideSpinner();
            }
        };

        // A file already complete on disk is shared at once, with no spinner. A matching task that
        // is already pending or running only has its listener replaced, which avoids starting a
        // second download. Otherwise a new download is enqueued.
        if (!StatusUtil.isCompleted(task)) {
            showSpinner(this);
            if (StatusUtil.isSameTaskPendingOrRunning(task)) {
                task.replaceListener(listener1);
            } else {
                task.enqueue(listener1);
            }
        } else {
            String filePath = FileUtils.getOutputMediaFilePath() + "/" + FileUtils.getFileName(finalFileUrl);
            Debug.trace("DownLoadFile", "PATH : " + filePath);
            String[] filesPath = {filePath};
            new ShareComposer(NextviewProductDetailsActivity.this).shareTextWithFile(StringUtils.getAppKeyValue(NextviewProductDetailsActivity.this, R.string.share_via), message, TextMimeType.TEXT, filesPath);
        }
    }
}
