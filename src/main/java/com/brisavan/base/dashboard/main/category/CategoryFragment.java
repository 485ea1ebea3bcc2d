/*
 * Shows the main categories in a vertical list and opens the product list of the one tapped.
 * onCreateView inflates the layout and binds its views. onViewCreated then colours and labels
 * those views, builds the adapter over categoryBeanList and asks DashboardPresenterImpl for the
 * categories. The presenter answers through onShowProgress, onHideProgress,
 * onSuccessOfCategoryListing or onFailure. A success replaces the list and toggles the empty view;
 * a failure shows the error in a snack bar. Both answers check for unbound views because they can
 * arrive after the view is gone.
 */
package com.brisavan.base.dashboard.main.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.base.BaseFragment;
import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.SubCategoryBean;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.dashboard.DashboardPresenter;
import com.brisavan.base.dashboard.DashboardPresenterImpl;
import com.brisavan.base.dashboard.DashboardView;
import com.brisavan.base.dashboard.adapter.CategoryAdapter;
import com.brisavan.base.dashboard.main.category.cat_product_list.CatProductListActivity;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Categories tab. It loads the main categories once and opens the product list of the one
 * tapped. Only the category callbacks of DashboardView are used here.
 */
public class CategoryFragment extends BaseFragment implements DashboardView {

    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.tvNoDataTitle)
    AppCompatTextView tvNoDataTitle;
    @BindView(R.id.tvNoDataDescription)
    AppCompatTextView tvNoDataDescription;

    /**
     * Made anew in onViewCreated with this fragment as its view, so each new view of the fragment
     * gets its own presenter.
     */
    DashboardPresenter dashboardPresenter;
    CategoryAdapter categoryAdapter;
    /**
     * Starts empty so the adapter can be built before any data arrives. It is replaced, not
     * filled, when categories come in, and it outlives the view, so it still holds the last answer
     * after a view is rebuilt.
     */
    List<CategoryBean> categoryBeanList = new ArrayList<>();

    public CategoryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // The view fields stay null until this call, and every later step that touches a view
        // depends on it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All three steps need the views bound in onCreateView. The request goes last so that
        // categoryAdapter already exists when its answer is handled.
        setDesignViewsAndColor();
        initViews();
        dashboardPresenter = new DashboardPresenterImpl(this);
        // Runs once per onViewCreated, so a rebuilt view loads the categories again.
        dashboardPresenter.getCategoryListing(activity, true);
    }

    private void setDesignViewsAndColor() {
        tvNoDataTitle.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvNoDataDescription.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvNoDataTitle.setText(StringUtils.getAppKeyValue(activity, R.string.str_no_data_found));
        tvNoDataDescription.setText(StringUtils.getAppKeyValue(activity, R.string.str_no_data_found_desc));
    }

    private void initViews() {
        activity.setHeader(StringUtils.getAppKeyValue(activity, R.string.str_category));
        // Hidden until an answer arrives, so the empty view is not shown before the request ends.
        llNoDataFound.setVisibility(View.GONE);

        // The adapter gets the list reference that is current at this moment; later answers hand
        // it the new list through refreshList.
        categoryAdapter = new CategoryAdapter(activity, categoryBeanList, new CategoryAdapter.OnCategortySelectListener() {
            @Override
            public void getSelectedCategory(CategoryBean categoryBean) {
                onCategorySelect(categoryBean);
            }
        });
        rvCategory.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvCategory.setItemAnimator(new DefaultItemAnimator());
        rvCategory.setAdapter(categoryAdapter);
    }

    /**
     * The stored product filter is cleared first, so the list screen opens unfiltered. The name
     * goes along only as the list screen's title.
     */
    private void onCategorySelect(CategoryBean categoryBean) {
        PrefHelper.clearProductFilter();
        Intent intent = new Intent(activity, CatProductListActivity.class);
        // The id travels in its String form under the key categoryID; CatProductListActivity
        // parses it with UUID.fromString.
        intent.putExtra("categoryID", String.valueOf(categoryBean.getId()));
        intent.putExtra("categoryName", categoryBean.getName());
        activity.startActivitywithAnimation(intent, false);
    }

    @Override
    public void onShowProgress() {
        // Static spinner helpers of BaseActivity; the host activity is passed in to show the
        // spinner.
        BaseActivity.showSpinner(activity);
    }

    @Override
    public void onHideProgress() {
        BaseActivity.hideSpinner();
    }

    @Override
    public void onSuccessOfCategoryListing(List<CategoryBean> categoryBeans) {
        // A null answer counts as an empty list, so the size checks below never see null.
        categoryBeanList = categoryBeans != null ? categoryBeans : new ArrayList<>();
        // Null after the view is unbound, because the answer can arrive after the view is gone.
        if (categoryAdapter != null) {
            categoryAdapter.refreshList(categoryBeanList);
        }
        if (llNoDataFound != null) {
            // For example, 0 categories shows the empty view and 3 categories hide it.
            llNoDataFound.setVisibility(categoryBeanList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String error, int code, int type) {
        // llayout is null once the view is unbound. This check also covers llNoDataFound, because
        // unbind clears both together.
        if (llayout != null) {
            // categoryBeanList keeps the last good answer, so after a failure the empty view
            // appears only if no categories are held.
            llNoDataFound.setVisibility(categoryBeanList.size() > 0 ? View.GONE : View.VISIBLE);
            Utils.showSnackBar(activity, llayout, error, StringUtils.getAppKeyValue(activity, R.string.str_ok), false, false, null);
        }
    }

    /**
     * These DashboardView callbacks have no use on this screen.
     */
    @Override
    public void onSuccessOfSubCategoryListing(List<SubCategoryBean> subCategoryBeans) {

    }

    @Override
    public void onSuccessOfSubCategoryListingDeepLinking(List<SubCategoryBean> subCategoryBeans) {

    }

    @Override
    public void onSuccessOfProductListing(List<ProductBean> productBeans, boolean isPagination, int type) {

    }

    @Override
    public void onSuccessOfNotificationCounter(int notificationCounter, int cartCounter) {

    }

    @Override
    public void onSuccessOfAddToCart(int cartCount, boolean isQuickInquiry) {

    }

    @Override
    public void onFailureOfAddToCart(String error, int code) {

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
    public void onSuccessOfSingleCategory(CategoryBean categoryBean, UUID subCategoryId) {

    }

    @Override
    public void onFailureOfSingleCategory(String error, int code) {

    }

    @Override
    public void onSuccessOfSingleProduct(ProductBean productBean) {

    }

    @Override
    public void onFailureOfSingleProduct(String error, int code) {

    }

    @Override
    public void onSuccessOfBrochureList(List<ProductDetailKeyValueBean> brochureList) {

    }

    @Override
    public void onFailureOfBrochureList(String error, int code) {

    }
}
