/*
 * Builds the home screen: a banner slider, a vertical list of recently added products and a
 * horizontal list of best-selling products, each hidden until its data arrives. After the layout
 * is bound, onViewCreated styles the labels, wires the adapters and listeners, then asks
 * HomePresenter for banners and merchant settings. The loads are chained through the HomeView
 * callbacks: banners, then best-selling, then latest products, and each step starts the next
 * whether it succeeded or failed. The latest-products callbacks end the chain by updating the
 * empty-state layout and stopping the swipe-refresh spinner. Product taps either open a detail
 * screen or add the item through DashboardPresenter.
 */
package com.brisavan.base.dashboard.main.home.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.base.BaseFragment;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.SubCategoryBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.DashboardPresenter;
import com.brisavan.base.dashboard.DashboardPresenterImpl;
import com.brisavan.base.dashboard.DashboardView;
import com.brisavan.base.dashboard.main.home.best_selling.BestSellingListActivity;
import com.brisavan.base.dashboard.main.home.model.BannerBean;
import com.brisavan.base.dashboard.main.home.presenter.HomePresenter;
import com.brisavan.base.dashboard.main.home.presenter.HomePresenterImpl;
import com.brisavan.base.dashboard.main.home.presenter.HomeView;
import com.brisavan.base.dashboard.main.home.recently_added.RecentlyAddedListActivity;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;
import com.brisavan.base.dashboard.product_detail.view.NextviewProductDetailsActivity;
import com.brisavan.base.dashboard.product_detail.view.PFProductDetailsActivity;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Serves as the view for two presenters: the HomeView callbacks drive the loading chain, while of
 * the DashboardView callbacks only the add-to-cart pair does any work here.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, DashboardView, HomeView {

    @BindView(R.id.slider_view)
    SliderView imageSlider;
    @BindView(R.id.ll_header)
    FrameLayout llHeader;
    @BindView(R.id.rv_recently_added_products)
    RecyclerView rvRecentlyAddedProducts;
    @BindView(R.id.sr_home)
    SwipeRefreshLayout srHome;
    @BindView(R.id.tvrecentlyViewAll)
    AppCompatTextView tvrecentlyViewAll;
    @BindView(R.id.tvBestSellingViewAll)
    AppCompatTextView tvBestSellingViewAll;
    @BindView(R.id.rv_best_selling_products)
    RecyclerView rvBestSellingProducts;
    @BindView(R.id.ll_best_selling_products)
    LinearLayout llBestSellingProducts;
    @BindView(R.id.ll_no_data_found)
    LinearLayout llNoDataFound;
    @BindView(R.id.tv_lbl_best_selling_products)
    AppCompatTextView tvlblBestSellingProducts;
    @BindView(R.id.tv_lbl_recently_added)
    AppCompatTextView tvlblRecentlyAdded;
    @BindView(R.id.ll_recently)
    LinearLayout llRecently;

    /**
     * The slider adapter is created in initViews and later receives the banner list from
     * onSuccessGetBanners.
     */
    SliderAdapter adapter;
    RecentProductsAdapter recentProductsAdapter;
    BestSellingProductsAdapter bestSellingProductsAdapter;
    HomePresenter presenter;
    DashboardPresenter dashboardPresenter;

    /**
     * The load callbacks replace these lists with the ones the presenter returns and hand the same
     * lists to the adapters. After a failed load the previous contents stay in place and still
     * decide which sections are visible.
     */
    ArrayList<BannerBean> bannerBeanList = new ArrayList<>();
    ArrayList<ProductBean> recentProductsBean = new ArrayList<>();
    ArrayList<ProductBean> arrayBestSellingProducts = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param inflater           -> To inflate view into viewgroup -> container
     * @param container          -> parent
     * @param savedInstanceState -> Bundle for restore activity last state
     * @return -> the inflated and bound root view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The binder is kept in the inherited field so the bindings can be released later.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    /**
     * @param view               -> Inflated layout view passed
     * @param savedInstanceState -> Bundle for restore activity last state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Styling and initViews both need the bound views. The presenters are created next so they
        // exist before the first requests go out and before the refresh listener can call them.
        setDesignViewsAndColor();
        initViews();
        presenter = new HomePresenterImpl(this);
        dashboardPresenter = new DashboardPresenterImpl(this);
        // The first load passes true, while the swipe-refresh load passes false.
        presenter.getBanners(activity, true);
        presenter.getMerchantSetting(activity);
    }

    /**
     * Colours come from ColorConfig and texts from StringUtils app keys rather than fixed
     * resources, so the labels follow the configured theme and wording.
     */
    private void setDesignViewsAndColor() {
        tvlblRecentlyAdded.setTextColor(ColorConfig.getInstance().getTitleColor());
        tvlblBestSellingProducts.setTextColor(ColorConfig.getInstance().getTitleColor());
        tvrecentlyViewAll.setTextColor(ColorConfig.getInstance().getTitleColor());
        tvBestSellingViewAll.setTextColor(ColorConfig.getInstance().getTitleColor());

        tvlblRecentlyAdded.setText(StringUtils.getAppKeyValue(requireContext(), R.string.recently_added));
        tvlblBestSellingProducts.setText(StringUtils.getAppKeyValue(requireContext(), R.string.best_selling_products));
        tvrecentlyViewAll.setText(StringUtils.getAppKeyValue(requireContext(), R.string.view_all));
        tvBestSellingViewAll.setText(StringUtils.getAppKeyValue(requireContext(), R.string.view_all));
    }

    /**
     * Init Views -> header, click listeners, banner slider, product lists and swipe refresh.
     */
    private void initViews() {
        activity.setHeader(StringUtils.getAppKeyValue(activity, R.string.app_name));

        tvrecentlyViewAll.setOnClickListener(this);
        tvBestSellingViewAll.setOnClickListener(this);

        // All sections start hidden, and each load callback shows its section only when the list
        // it received is non-empty.
        llRecently.setVisibility(View.GONE);
        llBestSellingProducts.setVisibility(View.GONE);
        llNoDataFound.setVisibility(View.GONE);
        /**Set up banner*/
        adapter = new SliderAdapter(activity);
        // The slider is configured here but stays hidden until at least one banner arrives.
        imageSlider.setSliderAdapter(adapter);

        imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        imageSlider.setIndicatorSelectedColor(Color.WHITE);
        imageSlider.setIndicatorUnselectedColor(Color.GRAY);
        // With these settings the banners auto-cycle every 3 seconds, moving back and forth rather
        // than wrapping.
        imageSlider.setScrollTimeInSec(3);
        imageSlider.setAutoCycle(true);
        imageSlider.startAutoCycle();
        imageSlider.setVisibility(View.GONE);

        /**Set up recent products*/
        recentProductsAdapter = new RecentProductsAdapter(activity, recentProductsBean, new RecentProductsAdapter.OnProductSelectListener() {
            @Override
            public void getSelectedProduct(ProductBean productBean) {
                onProductSelect(productBean);
            }

            @Override
            public void getSelectedProductWS(ProductBean productBean) {
                onProductSelectAddToCart(productBean);
            }
        });
        // Recently added products scroll vertically and best-selling products horizontally.
        rvRecentlyAddedProducts.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvRecentlyAddedProducts.setAdapter(recentProductsAdapter);

        /**Set up Best selling products */
        bestSellingProductsAdapter = new BestSellingProductsAdapter(activity, arrayBestSellingProducts, new BestSellingProductsAdapter.OnProductSelectListener() {
            @Override
            public void getSelectedProduct(ProductBean productBean) {
                onProductSelect(productBean);
            }

            @Override
            public void getSelectedProductWS(ProductBean productBean) {
                onProductSelectAddToCart(productBean);
            }
        });
        rvBestSellingProducts.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvBestSellingProducts.setAdapter(bestSellingProductsAdapter);

        /**Image slider events*/
        imageSlider.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                // Indicator clicks only log the current page and do not change the slider.
                Log.i("GGG", "onIndicatorClicked: " + imageSlider.getCurrentPagePosition());
            }
        });

        /**Swipe Refresh Listener*/
        srHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts the same chain from banners. The spinner is stopped by
                // setRefreshingFalse when the chain ends or when a step fails.
                presenter.getBanners(activity, false);
                presenter.getMerchantSetting(activity);
            }
        });

    }

    /**
     * Both branches pass the same extras, the product id as a string and isFromCart set to false.
     * The config flag only chooses which detail activity opens.
     */
    public void onProductSelect(ProductBean productBean) {
        if (Config.getInstance().isRedirectToNextViewProductDetail()) {
            Bundle bundle = new Bundle();
            bundle.putString("productID", String.valueOf(productBean.getId()));
            bundle.putBoolean("isFromCart", false);
            activity.startActivitywithAnimation(new Intent(activity, NextviewProductDetailsActivity.class).putExtras(bundle), false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("productID", String.valueOf(productBean.getId()));
            bundle.putBoolean("isFromCart", false);
            activity.startActivitywithAnimation(new Intent(activity, PFProductDetailsActivity.class).putExtras(bundle), false);
        }
    }

    /**
     * Chooses between opening the detail screen and calling addToCart, based on inquiry mode, the
     * product's inquiry flag and its variation value. The user is resolved the same way in every
     * branch: guest mode sends a null user id and city, a logged-in user sends their id and city,
     * and when neither applies nothing happens.
     */
    public void onProductSelectAddToCart(final ProductBean productBean) {

        if (Config.getInstance().isInquiryMode()) {
            // In inquiry mode the quantity is fixed at 1, so the price equals the unit price; for
            // example a unit price of 12.5 gives 12.5.
            double qty = 1;
            double price = qty * productBean.getPrice();
            // A product with a non-empty variation value other than "[]" goes to the detail screen
            // instead of being added directly.
            if (productBean.getProductvariation() != null && !productBean.getProductvariation().isEmpty() && !productBean.getProductvariation().equals("[]")) {
                onProductSelect(productBean);
            } else if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)) {
                dashboardPresenter.addToCart(activity, null, price, (int) qty, productBean, null, "", true);
            } else if (UserModel.getInstance() != null) {
                dashboardPresenter.addToCart(activity, UserModel.getInstance().getUserId(), price, (int) qty, productBean, UserModel.getInstance().getUserCityId(), "", true);
            }

        } else if (productBean != null && !Boolean.TRUE.equals(productBean.getInInquiry())) {
            int qty = 1;
            // The minimum order quantity replaces the default of 1. For example, a minimum of 5 at
            // a price of 20.0 gives 100.0; without a minimum the price is 20.0.
            if (productBean.getMininumOrderQuantity() != null) {
                qty = productBean.getMininumOrderQuantity();
            }
            double price = qty * productBean.getPrice();
            if (productBean.getProductvariation() != null && !productBean.getProductvariation().isEmpty() && !productBean.getProductvariation().equals("[]")) {
                onProductSelect(productBean);
            } else if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)) {
                dashboardPresenter.addToCart(activity, null, price, qty, productBean, null, "", true);
            } else if (UserModel.getInstance() != null) {
                dashboardPresenter.addToCart(activity, UserModel.getInstance().getUserId(), price, qty, productBean, UserModel.getInstance().getUserCityId(), "", true);
            }

        } else if (productBean != null && productBean.getInInquiry()== true) {
            int qty = 1;
            double price = qty * productBean.getPrice();

            if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)) {
                dashboardPresenter.addToCart(activity, null, price, qty, productBean, null, "", true);
            } else if (UserModel.getInstance() != null) {
                dashboardPresenter.addToCart(activity, UserModel.getInstance().getUserId(), price, qty, productBean, UserModel.getInstance().getUserCityId(), "", true);
            }

        }

    }

    @Override
    public void onClick(View view) {
        // The stored product filter is cleared before either full list screen opens.
        switch (view.getId()) {
            case R.id.tvrecentlyViewAll:
                PrefHelper.clearProductFilter();
                activity.startActivitywithAnimation(new Intent(activity, RecentlyAddedListActivity.class), false);
                break;
            case R.id.tvBestSellingViewAll:
                PrefHelper.clearProductFilter();
                activity.startActivitywithAnimation(new Intent(activity, BestSellingListActivity.class), false);
                break;
        }
    }

    /**
     * The empty-state layout is hidden when either list has items. It shows only if both lists are
     * empty or null.
     */
    public void setNoDataFoundLayout() {
        if (llNoDataFound != null) {
            // && binds tighter than ||, so the test reads "recent non-empty OR best-selling
            // non-empty". For example, no recent items and 3 best-selling items hide the
            // empty-state layout.
            if (recentProductsBean != null && recentProductsBean.size() > 0 || arrayBestSellingProducts != null && arrayBestSellingProducts.size() > 0) {
                llNoDataFound.setVisibility(View.GONE);
            } else {
                llNoDataFound.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setRefreshingFalse() {
        // isRefreshing is checked so that loads not started by a pull leave the spinner alone.
        if (srHome != null && srHome.isRefreshing()) {
            srHome.setRefreshing(false);
        }
    }

    @Override
    public void onShowProgress() {
        BaseActivity.showSpinner(activity);
    }

    @Override
    public void onHideProgress() {
        BaseActivity.hideSpinner();
    }

    @Override
    public void onSuccessGetBanners(List<BannerBean> banners) {
        // The slider is shown only when the new list has at least one banner.
        bannerBeanList = (ArrayList<BannerBean>) banners;
        if (imageSlider != null) {
            if (bannerBeanList != null && bannerBeanList.size() > 0) {
                imageSlider.setVisibility(View.VISIBLE);
            } else {
                imageSlider.setVisibility(View.GONE);
            }
        }
        if (adapter != null) {
            adapter.renewItems(bannerBeanList);
        }
        // A successful banner load continues the chain with false as the argument.
        presenter.getBestSellingProducts(activity, false);
    }

    @Override
    public void onFailureGetBanners(String error, int code) {
        // A failed banner load shows no message. It continues the chain with true and stops any
        // pull-to-refresh spinner.
        presenter.getBestSellingProducts(activity, true);
        setRefreshingFalse();
    }

    @Override
    public void onSuccessOfAddToCart(int cartCount, boolean isQuickInquiry) {
        // The returned count is stored globally. A quick inquiry then resets the counter to 0 and
        // refreshes the cart badge, while a normal add asks the activity to reload its counters.
        Constant.CART_COUNTER = cartCount;
        if (isQuickInquiry) {
            Constant.CART_COUNTER = 0;
            Utils.showSnackBar(activity, llHeader, StringUtils.getAppKeyValue(activity, R.string.str_add_to_inquiry_successfully), StringUtils.getAppKeyValue(activity, R.string.str_ok), false, false, null);
            activity.setCartCounter();
         } else {
            Utils.showSnackBar(activity, llHeader, StringUtils.getAppKeyValue(activity, R.string.str_add_to_cart_successfully), StringUtils.getAppKeyValue(activity, R.string.str_ok), false, false, null);
            activity.getNotificationCounter();
        }

    }

    @Override
    public void onFailureOfAddToCart(String error, int code) {
        Utils.showSnackBar(activity, llHeader, error, StringUtils.getAppKeyValue(activity, R.string.str_ok), false, false, null);
    }

    @Override
    public void onSuccessGetLatestProducts(List<ProductBean> arrayLatestProducts) {
        // This is the last step of the chain. It swaps in the new list, redraws the adapter, shows
        // the section only if the list is non-empty, updates the empty state and stops the refresh
        // spinner.
        recentProductsBean = (ArrayList<ProductBean>) arrayLatestProducts;
        if (recentProductsAdapter != null) {
            recentProductsAdapter.refreshList(recentProductsBean);
        }
        if (llRecently != null) {
            llRecently.setVisibility(recentProductsBean != null && recentProductsBean.size() > 0 ? View.VISIBLE : View.GONE);
        }
        setNoDataFoundLayout();
        setRefreshingFalse();
    }

    @Override
    public void onFailureGetLatestProducts(String error, int code) {
        // After the error snackbar, visibility is decided by whatever list was loaded before.
        Utils.showSnackBar(activity, llHeader, error, StringUtils.getAppKeyValue(activity, R.string.str_ok), false, false, null);
        if (llRecently != null) {
            llRecently.setVisibility(recentProductsBean != null && recentProductsBean.size() > 0 ? View.VISIBLE : View.GONE);
        }
        setNoDataFoundLayout();
        setRefreshingFalse();
    }

    @Override
    public void onSuccessGetBestSellingProducts(List<ProductBean> bestSellingProductsBeans) {
        // A successful best-selling load continues the chain by asking for the latest products
        // with false as the argument.
        arrayBestSellingProducts = (ArrayList<ProductBean>) bestSellingProductsBeans;
        if (bestSellingProductsAdapter != null) {
            bestSellingProductsAdapter.refreshList(arrayBestSellingProducts);
        }
        if (llBestSellingProducts != null) {
            llBestSellingProducts.setVisibility(arrayBestSellingProducts != null && arrayBestSellingProducts.size() > 0 ? View.VISIBLE : View.GONE);
        }
        presenter.getLatestProducts(activity, false);
    }

    @Override
    public void onFailureGetBestSellingProducts(String error, int code) {
        // Visibility falls back on the earlier list. The chain still continues to the latest
        // products, this time with true.
        if (llBestSellingProducts != null) {
            llBestSellingProducts.setVisibility(arrayBestSellingProducts != null && arrayBestSellingProducts.size() > 0 ? View.VISIBLE : View.GONE);
        }
        Utils.showSnackBar(activity, llHeader, error, StringUtils.getAppKeyValue(activity, R.string.str_ok), false, false, null);
        presenter.getLatestProducts(activity, true);
        setRefreshingFalse();
    }

    /**
     * The remaining DashboardView callbacks are left empty, because this screen calls
     * DashboardPresenter only for addToCart.
     */
    @Override
    public void onFailure(String error, int code, int type) {

    }

    @Override
    public void onFailureOfSingleProduct(String error, int code) {

    }

    @Override
    public void onFailureOfSingleCategory(String error, int code) {

    }

    @Override
    public void onSuccessOfCategoryListing(List<CategoryBean> categoryBeans) {

    }

    @Override
    public void onSuccessOfSubCategoryListing(List<SubCategoryBean> subCategoryBeans) {

    }

    @Override
    public void onSuccessOfSubCategoryListingDeepLinking(List<SubCategoryBean> subCategoryBeans) {

    }

    @Override
    public void onSuccessOfSingleProduct(ProductBean productBean) {

    }

    @Override
    public void onSuccessOfSingleCategory(CategoryBean categoryBean, UUID subCategoryId) {

    }

    @Override
    public void onSuccessOfProductListing(List<ProductBean> arrayProducts, boolean isFromPagination, int type) {

    }

    @Override
    public void onSuccessOfNotificationCounter(int notificationCounter, int cartCounter) {

    }

    @Override
    public void onSuccessOfSampleRequest(int cartCount, boolean isQuickInquiry) {

    }

    @Override
    public void onSuccessOfUploadProduct(List<String> productImages, List<ProductBean> productBeans) {

    }

    @Override
    public void onFailureOfSampleRequest(String error, int code) {

    }

    @Override
    public void onSuccessOfRequestProduct(UUID productRequestId) {

    }

    @Override
    public void onSuccessOfBrochureList(List<ProductDetailKeyValueBean> arrBrochureList) {

    }

    @Override
    public void onFailureOfBrochureList(String error, int code) {

    }
}
