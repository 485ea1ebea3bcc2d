package com.brisavan.base.dashboard.main.category.cat_product_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.bean.FilterProductBean;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.SelectedFilterBean;
import com.brisavan.base.bean.SubCategoryBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.DashboardPresenter;
import com.brisavan.base.dashboard.DashboardPresenterImpl;
import com.brisavan.base.dashboard.DashboardView;
import com.brisavan.base.dashboard.adapter.ProductAdapter;
import com.brisavan.base.dashboard.adapter.ProductSubCategoryAdapter;
import com.brisavan.base.dashboard.adapter.SelectedFiltersAdapter;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;
import com.brisavan.base.dashboard.product_detail.view.NextviewProductDetailsActivity;
import com.brisavan.base.dashboard.product_detail.view.PFProductDetailsActivity;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Product grid of one category, with a sub-category spinner, search by name, sort and price order,
 * a chip per filter in use, and paging. The filter lives in filterProductBean and is stored in
 * PrefHelper after every change, because the sort dialog reads its ticks from there. With no
 * category the same screen lists every product; the best selling and recently added lists are
 * this screen with a preset sort (see getPresetSortType).
 * Extras: "categoryID" or "subcategoryID" (UUID strings), "categoryName" (the title, from the
 * categories tab) and Constant.IS_FROM_DEEP_LINK.
 */
public class CatProductListActivity extends BaseActivity implements View.OnClickListener, DashboardView {

    /**
     * Kinds of the filter chips, kept beside the chips in selectedFilterTypes.
     */
    private static final int FILTER_SEARCH = 1;
    private static final int FILTER_SUB_CATEGORY = 2;
    private static final int FILTER_SORT = 3;
    private static final int FILTER_PRICE = 4;

    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvSortBy)
    AppCompatTextView tvSortBy;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.spSubCategory)
    AppCompatSpinner spSubCategory;
    @BindView(R.id.rvSelectedFilters)
    RecyclerView rvSelectedFilters;
    @BindView(R.id.rvProducts)
    RecyclerView rvProducts;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.tvNoDataTitle)
    AppCompatTextView tvNoDataTitle;
    @BindView(R.id.tvNoDataDescription)
    AppCompatTextView tvNoDataDescription;

    DashboardPresenter dashboardPresenter;
    ProductAdapter productAdapter;
    ProductSubCategoryAdapter productSubCategoryAdapter;
    SelectedFiltersAdapter selectedFiltersAdapter;
    GridLayoutManager gridLayoutManager;

    List<ProductBean> productBeanList = new ArrayList<>();
    /**
     * Index 0 is always the "select sub category" entry, whose id is null.
     */
    List<SubCategoryBean> subCategoryBeanList = new ArrayList<>();
    List<SelectedFilterBean> selectedFilterList = new ArrayList<>();
    List<Integer> selectedFilterTypes = new ArrayList<>();
    FilterProductBean filterProductBean;

    UUID categoryId = null;
    UUID deepLinkSubCategoryId = null;
    boolean isFromDeepLink = false;
    boolean isProductListRequested = false;

    /**
     * skip is the offset of the next page and limit the page size. A page shorter than limit is
     * the last one.
     */
    int skip = 0;
    int limit = 10;
    private boolean isLoading = true;
    private boolean isLastPage = false;

    /*
     * loads the next page when the grid is scrolled to its end
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = gridLayoutManager.getChildCount();
            int totalItemCount = gridLayoutManager.getItemCount();
            int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
            if (!isLoading && !isLastPage) {
                // The total includes the footer row, so this holds once the footer is on screen.
                if ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount) {
                    // The footer only ever shows while isLoading is set in the adapter: a footer
                    // bound visible but not loading would add its progress bar twice.
                    isLoading = true;
                    productAdapter.setIsLoading(true);
                    productAdapter.showFooter();
                    getProductListing(false, true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_product_list);
        ButterKnife.bind(this);
        dashboardPresenter = new DashboardPresenterImpl(this);

        String strCategoryId = null, strSubCategoryId = null, categoryName = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            strCategoryId = bundle.getString("categoryID");
            strSubCategoryId = bundle.getString("subcategoryID");
            categoryName = bundle.getString("categoryName");
            isFromDeepLink = bundle.getBoolean(Constant.IS_FROM_DEEP_LINK, false);
        }
        // The other entries clear the stored filter before opening this screen; a link does not,
        // so it is cleared here and the list opens unfiltered in every case.
        if (isFromDeepLink) {
            PrefHelper.clearProductFilter();
        }
        filterProductBean = PrefHelper.getProductFilter("");
        if (getPresetSortType() != 0) {
            filterProductBean.setSortType(getPresetSortType());
        }
        if (strCategoryId != null && !strCategoryId.isEmpty()) {
            categoryId = UUID.fromString(strCategoryId);
        }
        if (strSubCategoryId != null && !strSubCategoryId.isEmpty()) {
            deepLinkSubCategoryId = UUID.fromString(strSubCategoryId);
        }
        filterProductBean.setCategoryId(categoryId);
        filterProductBean.setSubCategoryId(null);
        saveProductFilter();

        setDesignViewsAndColor();
        setHeaderView(categoryName != null && !categoryName.isEmpty() ? categoryName : getDefaultTitle());
        setBodyView();

        // A sub-category link first asks which category it belongs to (onSuccessOfSingleCategory),
        // then lists that category's sub-categories with the linked one chosen. A category lists
        // its sub-categories before its products.
        if (deepLinkSubCategoryId != null) {
            dashboardPresenter.getSingleCategory(this, deepLinkSubCategoryId, true);
        } else if (categoryId != null) {
            dashboardPresenter.getSubCategoryListing(this, categoryId, true);
        } else {
            getProductListing(true, false);
        }
    }

    /**
     * Sort type set on a freshly opened list: none here. The best selling and recently added lists
     * return theirs.
     */
    protected int getPresetSortType() {
        return 0;
    }

    /**
     * Title used when no category name came with the intent.
     */
    protected String getDefaultTitle() {
        return StringUtils.getAppKeyValue(this, R.string.product);
    }

    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        tvSortBy.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        tvNoDataTitle.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvNoDataDescription.setTextColor(ColorConfig.getInstance().getBlackColor());

        tvSortBy.setText(StringUtils.getAppKeyValue(this, R.string.sort_by));
        etSearch.setHint(StringUtils.getAppKeyValue(this, R.string.str_search));
        tvNoDataTitle.setText(StringUtils.getAppKeyValue(this, R.string.str_no_data_found));
        tvNoDataDescription.setText(StringUtils.getAppKeyValue(this, R.string.str_no_data_found_desc));
    }

    private void setHeaderView(String title) {
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());
        ivBack.setOnClickListener(this);
        tvSortBy.setOnClickListener(this);
    }

    private void setBodyView() {
        llNoDataFound.setVisibility(View.GONE);

        /**Set up products*/
        productAdapter = new ProductAdapter(this, productBeanList, new ProductAdapter.OnProductSelectListener() {
            @Override
            public void getSelectedProduct(ProductBean productBean) {
                onProductSelect(productBean);
            }

            @Override
            public void getSelectedProductWS(ProductBean productBean) {
                onProductSelectAddToCart(productBean);
            }
        });
        gridLayoutManager = new GridLayoutManager(this, 2);
        // The footer row (view type 0) takes the whole width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return productAdapter.getItemViewType(position) == 0 ? 2 : 1;
            }
        });
        rvProducts.setLayoutManager(gridLayoutManager);
        rvProducts.setItemAnimator(new DefaultItemAnimator());
        rvProducts.setAdapter(productAdapter);
        rvProducts.addOnScrollListener(recyclerViewOnScrollListener);

        /**Set up sub categories*/
        subCategoryBeanList.add(Constant.getDefaultSubCategory());
        productSubCategoryAdapter = new ProductSubCategoryAdapter(this, R.layout.layout_spinner_items, subCategoryBeanList);
        spSubCategory.setAdapter(productSubCategoryAdapter);
        spSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner also reports the selection made from code, so only a change of the
                // sub-category reloads the list.
                UUID subCategoryId = subCategoryBeanList.get(position).getId();
                if (!Objects.equals(subCategoryId, filterProductBean.getSubCategoryId())) {
                    filterProductBean.setSubCategoryId(subCategoryId);
                    onFilterChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /**Set up filter chips*/
        selectedFiltersAdapter = new SelectedFiltersAdapter(selectedFilterList, this, this, new SelectedFiltersAdapter.OnFilterSelectionListener() {
            @Override
            public void onDeleteFilterClick(int postion) {
                removeFilter(postion);
            }
        });
        rvSelectedFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSelectedFilters.setAdapter(selectedFiltersAdapter);
        setSelectedFilters();

        /**Search by name*/
        etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                filterProductBean.setStrSearch(etSearch.getText() != null ? etSearch.getText().toString().trim() : "");
                onFilterChanged();
                return true;
            }
            return false;
        });
    }

    /**
     * Stores the filter, redraws the chips and loads the first page again.
     */
    private void onFilterChanged() {
        saveProductFilter();
        setSelectedFilters();
        getProductListing(true, false);
    }

    /**
     * Stores the filter as JSON under PrefHelper's filter key, where getProductFilter reads it.
     */
    private void saveProductFilter() {
        PrefHelper.getInstance().setString(PrefHelper.KEY_PRODUCT_FILTER, new Gson().toJson(filterProductBean));
    }

    /**
     * A first page (isPagination false) starts again at offset 0 and replaces the list.
     */
    private void getProductListing(boolean isShowProgress, boolean isPagination) {
        isProductListRequested = true;
        if (!isPagination) {
            isLoading = true;
            isLastPage = false;
            skip = 0;
        }
        dashboardPresenter.getProductListing(this, isShowProgress, isPagination, filterProductBean, skip, limit);
    }

    /**
     * One chip per part of the filter in use: search word, sub-category, sort and price order.
     */
    private void setSelectedFilters() {
        selectedFilterList = new ArrayList<>();
        selectedFilterTypes = new ArrayList<>();
        if (filterProductBean.getStrSearch() != null && !filterProductBean.getStrSearch().isEmpty()) {
            addSelectedFilter(filterProductBean.getStrSearch(), FILTER_SEARCH);
        }
        if (filterProductBean.getSubCategoryId() != null) {
            for (SubCategoryBean subCategoryBean : subCategoryBeanList) {
                if (filterProductBean.getSubCategoryId().equals(subCategoryBean.getId())) {
                    addSelectedFilter(subCategoryBean.getName(), FILTER_SUB_CATEGORY);
                    break;
                }
            }
        }
        if (filterProductBean.getSortType() == 1) {
            addSelectedFilter(StringUtils.getAppKeyValue(this, R.string.latest_products), FILTER_SORT);
        } else if (filterProductBean.getSortType() == 2) {
            addSelectedFilter(StringUtils.getAppKeyValue(this, R.string.best_selling), FILTER_SORT);
        }
        if ("isLowToHigh".equals(filterProductBean.getIsPrice())) {
            addSelectedFilter(StringUtils.getAppKeyValue(this, R.string.str_low_to_high), FILTER_PRICE);
        } else if ("isHighToLow".equals(filterProductBean.getIsPrice())) {
            addSelectedFilter(StringUtils.getAppKeyValue(this, R.string.str_high_to_low), FILTER_PRICE);
        }
        selectedFiltersAdapter.refreshList(selectedFilterList);
        rvSelectedFilters.setVisibility(selectedFilterList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void addSelectedFilter(String filterName, int filterType) {
        selectedFilterList.add(new SelectedFilterBean(filterName));
        selectedFilterTypes.add(filterType);
    }

    /**
     * Clears the part of the filter that the chip at this position stands for.
     */
    private void removeFilter(int position) {
        if (position < 0 || position >= selectedFilterTypes.size()) {
            return;
        }
        switch (selectedFilterTypes.get(position)) {
            case FILTER_SEARCH:
                filterProductBean.setStrSearch("");
                etSearch.setText("");
                break;
            case FILTER_SUB_CATEGORY:
                filterProductBean.setSubCategoryId(null);
                spSubCategory.setSelection(0);
                break;
            case FILTER_SORT:
                filterProductBean.setSortType(0);
                break;
            case FILTER_PRICE:
                filterProductBean.setIsPrice("");
                break;
        }
        onFilterChanged();
    }

    /**
     * Fills the spinner with the sub-categories after the "select" entry; it shows only when there
     * is at least one.
     */
    private void setSubCategoryList(List<SubCategoryBean> subCategoryBeans) {
        subCategoryBeanList = new ArrayList<>();
        subCategoryBeanList.add(Constant.getDefaultSubCategory());
        if (subCategoryBeans != null) {
            subCategoryBeanList.addAll(subCategoryBeans);
        }
        productSubCategoryAdapter.refreshList(subCategoryBeanList);
        spSubCategory.setVisibility(subCategoryBeanList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Both detail screens get the same extras: the product id as a String and isFromCart set to
     * false. Config picks which screen opens.
     */
    public void onProductSelect(ProductBean productBean) {
        Bundle bundle = new Bundle();
        bundle.putString("productID", String.valueOf(productBean.getId()));
        bundle.putBoolean("isFromCart", false);
        if (Config.getInstance().isRedirectToNextViewProductDetail()) {
            startActivitywithAnimation(new Intent(this, NextviewProductDetailsActivity.class).putExtras(bundle), false);
        } else {
            startActivitywithAnimation(new Intent(this, PFProductDetailsActivity.class).putExtras(bundle), false);
        }
    }

    /**
     * Runs for the item button of a product without variations. Inquiry mode sends quantity 1 at
     * once, as on the home screen; otherwise the quick view opens, where the quantity is chosen
     * and the photo can be opened full screen.
     */
    public void onProductSelectAddToCart(final ProductBean productBean) {
        if (Config.getInstance().isInquiryMode()) {
            addToCart(productBean, 1);
        } else {
            CustomDialog.showProductDetail(this, productBean, new CustomDialog.OnAddToCartListener() {
                @Override
                public void onAddToCartClick(ProductBean productBean, int qty) {
                    addToCart(productBean, qty);
                }

                @Override
                public void onProductImageClick() {
                    // The quick view shows only the first media entry, so that one opens.
                    String imageUrl = null;
                    if (productBean.getProductmedia() != null && productBean.getProductmedia().size() != 0
                            && productBean.getProductmedia().get(0) != null) {
                        imageUrl = ApiList.getProductImage(String.valueOf(productBean.getProductmedia().get(0).getProductname()));
                    }
                    CustomDialog.showFullscreenImageDialog(CatProductListActivity.this, imageUrl, null);
                }
            });
        }
    }

    /**
     * Guest mode sends a null user id and a null city id. With no guest mode and no UserModel,
     * nothing is sent.
     */
    private void addToCart(ProductBean productBean, int qty) {
        double price = qty * productBean.getPrice();
        if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)) {
            dashboardPresenter.addToCart(this, null, price, qty, productBean, null, "", true);
        } else if (UserModel.getInstance() != null) {
            dashboardPresenter.addToCart(this, UserModel.getInstance().getUserId(), price, qty, productBean, UserModel.getInstance().getUserCityId(), "", true);
        }
    }

    /**
     * Guest mode queries with the stored guest UUID, otherwise with the user id.
     */
    private void getNotificationCounter() {
        if (PrefHelper.getInstance().getBoolean("is_guest_mode", false)) {
            dashboardPresenter.getNotificationCounter(this, false, UUID.fromString(PrefHelper.getInstance().getString("guest_uuid", "")));
        } else if (UserModel.getInstance() != null) {
            dashboardPresenter.getNotificationCounter(this, false, UserModel.getInstance().getUserId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another list opened on top may have stored its own filter; this screen's filter goes
        // back into PrefHelper so the sort dialog shows it.
        if (filterProductBean != null) {
            saveProductFilter();
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from a deep link, back opens the main dashboard instead of only closing this
        // screen.
        if (isFromDeepLink) {
            startActivitywithAnimation(new Intent(this, MainDashboardActivity.class), true);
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
            case R.id.tvSortBy:
                CustomDialog.showSortByDialog(this, (sortType, isPriceType) -> {
                    filterProductBean.setSortType(sortType);
                    filterProductBean.setIsPrice(isPriceType == 1 ? "isLowToHigh" : isPriceType == 2 ? "isHighToLow" : "");
                    onFilterChanged();
                });
                break;
        }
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
    public void onSuccessOfProductListing(List<ProductBean> productBeans, boolean isPagination, int type) {
        isLoading = false;
        productAdapter.setIsLoading(false);
        productAdapter.hideFooter();
        if (productBeans == null) {
            productBeans = new ArrayList<>();
        }
        // A page shorter than limit is the last one. When the total is a multiple of limit, the
        // next request returns 0 items and paging ends then.
        isLastPage = productBeans.size() < limit;
        if (isPagination) {
            productBeanList.addAll(productBeans);
        } else {
            productBeanList = productBeans;
            rvProducts.scrollToPosition(0);
        }
        skip = productBeanList.size();
        productAdapter.refreshList(productBeanList);
        llNoDataFound.setVisibility(productBeanList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * type 1 is the product listing, which may be retried by scrolling again; 0 is any other call.
     * When the sub-categories could not be had, the products of the category (or of the linked
     * sub-category) are still listed.
     */
    @Override
    public void onFailure(String error, int code, int type) {
        if (type == 1) {
            isLoading = false;
            productAdapter.setIsLoading(false);
            productAdapter.hideFooter();
            llNoDataFound.setVisibility(productBeanList.size() > 0 ? View.GONE : View.VISIBLE);
        }
        Utils.showSnackBar(this, llayout, error, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
        if (!isProductListRequested) {
            filterProductBean.setSubCategoryId(deepLinkSubCategoryId);
            saveProductFilter();
            getProductListing(true, false);
        }
    }

    @Override
    public void onSuccessOfSubCategoryListing(List<SubCategoryBean> subCategoryBeans) {
        setSubCategoryList(subCategoryBeans);
        getProductListing(true, false);
    }

    /**
     * The linked sub-category is chosen in the spinner before the list loads, so the spinner's
     * own report of that selection finds the filter unchanged.
     */
    @Override
    public void onSuccessOfSubCategoryListingDeepLinking(List<SubCategoryBean> subCategoryBeans) {
        setSubCategoryList(subCategoryBeans);
        filterProductBean.setSubCategoryId(deepLinkSubCategoryId);
        for (int i = 0; i < subCategoryBeanList.size(); i++) {
            if (deepLinkSubCategoryId.equals(subCategoryBeanList.get(i).getId())) {
                spSubCategory.setSelection(i);
                break;
            }
        }
        saveProductFilter();
        setSelectedFilters();
        getProductListing(true, false);
    }

    /**
     * categoryBean is the category the linked sub-category belongs to.
     */
    @Override
    public void onSuccessOfSingleCategory(CategoryBean categoryBean, UUID subCategoryId) {
        categoryId = categoryBean.getId();
        filterProductBean.setCategoryId(categoryId);
        tvTitle.setText(categoryBean.getName());
        dashboardPresenter.getSubCategoryListingDeepLinking(this, categoryId, true);
    }

    /**
     * Without its category the linked sub-category's products are still listed, with no spinner.
     */
    @Override
    public void onFailureOfSingleCategory(String error, int code) {
        Utils.showSnackBar(this, llayout, error, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
        filterProductBean.setSubCategoryId(deepLinkSubCategoryId);
        saveProductFilter();
        getProductListing(true, false);
    }

    @Override
    public void onSuccessOfAddToCart(int cartCount, boolean isQuickInquiry) {
        // The server count is stored first. A quick inquiry then overrides it to 0; a normal add
        // fetches the counters again.
        Constant.CART_COUNTER = cartCount;
        if (isQuickInquiry) {
            Constant.CART_COUNTER = 0;
            Utils.showSnackBar(this, llayout, StringUtils.getAppKeyValue(this, R.string.str_add_to_inquiry_successfully), StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
        } else {
            Utils.showSnackBar(this, llayout, StringUtils.getAppKeyValue(this, R.string.str_add_to_cart_successfully), StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
            getNotificationCounter();
        }
    }

    @Override
    public void onFailureOfAddToCart(String error, int code) {
        Utils.showSnackBar(this, llayout, error, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    @Override
    public void onSuccessOfNotificationCounter(int notificationCounter, int cartCounter) {
        Constant.NOTIFICATION_UNREAD_COUNTER = notificationCounter;
        Constant.CART_COUNTER = cartCounter;
    }

    /**
     * These DashboardView callbacks have no use on this screen.
     */
    @Override
    public void onSuccessOfCategoryListing(List<CategoryBean> categoryBeans) {

    }

    @Override
    public void onSuccessOfSingleProduct(ProductBean productBean) {

    }

    @Override
    public void onFailureOfSingleProduct(String error, int code) {

    }

    @Override
    public void onSuccessOfSampleRequest(int cartCount, boolean isQuickInquiry) {

    }

    @Override
    public void onFailureOfSampleRequest(String error, int code) {

    }

    @Override
    public void onSuccessOfUploadProduct(List<String> productImages, List<ProductBean> productBeans) {

    }

    @Override
    public void onSuccessOfRequestProduct(UUID productRequestId) {

    }

    @Override
    public void onSuccessOfBrochureList(List<ProductDetailKeyValueBean> brochureList) {

    }

    @Override
    public void onFailureOfBrochureList(String error, int code) {

    }
}
