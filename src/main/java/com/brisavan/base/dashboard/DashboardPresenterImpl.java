/*
 * Sits between a screen and the dashboard interactor, turning each request call into an interactor
 * call and each finished request back into a view call. The two fields are its only state and are
 * set once in the constructor. Nothing here orders, queues or cancels requests, so callbacks reach
 * the view in whatever order the interactor makes them. The view reference is held for as long as
 * the presenter lives.
 */
package com.brisavan.base.dashboard;

import android.content.Context;

import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.bean.FilterProductBean;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.SubCategoryBean;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * <p>
 * It is presenter implementation of Dashboard module. It passes itself to the interactor as the
 * listener and relays every callback to the view unchanged.
 * </p>
 */
public class DashboardPresenterImpl implements DashboardFinishListener, DashboardPresenter {
    /**
     * Created in the constructor and never replaced.
     */
    private DashboardInteractor interactor;
    /**
     * Never null-checked before a callback, so it must stay usable for as long as any request may
     * still report back.
     */
    private DashboardView view;

    /**
     * Each presenter builds its own interactor.
     */
    public DashboardPresenterImpl(DashboardView dashboardView) {
        this.view = dashboardView;
        // Built here rather than passed in, so another interactor cannot be used without changing
        // this line.
        this.interactor = new DashboardInteractorImpl();
    }

    @Override
    public void onShowProgress() {
        // Forwarded without any checks; the view decides how progress is shown.
        view.onShowProgress();
    }

    @Override
    public void onHideProgress() {
        view.onHideProgress();
    }

    @Override
    public void onSuccessOfCategoryListing(List<CategoryBean> categoryBeanList) {
        view.onSuccessOfCategoryListing(categoryBeanList);
    }

    @Override
    public void onSuccessOfSubCategoryListing(List<SubCategoryBean> subCategoryBeanList) {
        view.onSuccessOfSubCategoryListing(subCategoryBeanList);
    }

    @Override
    public void onSuccessOfSubCategoryListingDeepLinking(List<SubCategoryBean> subCategoryBeanList) {
        view.onSuccessOfSubCategoryListingDeepLinking(subCategoryBeanList);
    }

    @Override
    public void onSuccessOfProductListing(List<ProductBean> productBeanList, boolean isPagination, int type) {
        // All three arguments go to the view as received; the presenter does not look at type or
        // isPagination.
        view.onSuccessOfProductListing(productBeanList, isPagination, type);
    }

    @Override
    public void onSuccessOfSingleProduct(ProductBean productBean) {
        view.onSuccessOfSingleProduct(productBean);
    }

    @Override
    public void onSuccessOfSingleCategory(CategoryBean categoryBean, UUID subCategoryId) {
        // The id passed on is the one the interactor reports, not one stored here, because the
        // presenter keeps no record of requests.
        view.onSuccessOfSingleCategory(categoryBean, subCategoryId);
    }

    @Override
    public void onSuccessOfNotificationCounter(int notificationCounter, int cartCounter) {
        view.onSuccessOfNotificationCounter(notificationCounter, cartCounter);
    }

    @Override
    public void onSuccessOfUploadProduct(List<String> uploadedImageNames, List<ProductBean> productBeanList) {
        // Both lists reach the view as the same objects the interactor gave; nothing is copied or
        // checked.
        view.onSuccessOfUploadProduct(uploadedImageNames, productBeanList);
    }

    @Override
    public void onSuccessOfAddToCart(int cartCounter, boolean isInquiry) {
        view.onSuccessOfAddToCart(cartCounter, isInquiry);
    }

    @Override
    public void onSuccessOfRequestProduct(UUID requestId) {
        // requestId is forwarded as given, so a null from the interactor would reach the view
        // unchanged.
        view.onSuccessOfRequestProduct(requestId);
    }

    @Override
    public void onSuccessOfSampleRequest(int cartCounter, boolean isInquiry) {
        view.onSuccessOfSampleRequest(cartCounter, isInquiry);
    }

    @Override
    public void onFailureOfSingleCategory(String message, int code) {
        view.onFailureOfSingleCategory(message, code);
    }

    @Override
    public void onFailureOfAddToCart(String message, int code) {
        view.onFailureOfAddToCart(message, code);
    }

    @Override
    public void onFailureOfSingleProduct(String message, int code) {
        view.onFailureOfSingleProduct(message, code);
    }

    @Override
    public void onFailureOfSampleRequest(String message, int code) {
        view.onFailureOfSampleRequest(message, code);
    }

    @Override
    public void onFailure(String message, int code, int type) {
        // type is passed through as given; the presenter does not map or check it.
        view.onFailure(message, code, type);
    }

    @Override
    public void onSuccessOfBrochureList(List<ProductDetailKeyValueBean> brochureList) {
        view.onSuccessOfBrochureList(brochureList);
    }

    @Override
    public void onFailureOfBrochureList(String message, int code) {
        view.onFailureOfBrochureList(message, code);
    }

    @Override
    public void getProductListing(Context context, boolean showLoader, boolean isPagination, FilterProductBean filterProductBean, int pageNumber, int pageSize) {
        // Every request method passes this as the last argument, so results come back through the
        // callbacks above.
        interactor.getProductListing(context, showLoader, isPagination, filterProductBean, pageNumber, pageSize, this);
    }

    @Override
    public void getCategoryListing(Context context, boolean showLoader) {
        interactor.getCategoryListing(context, showLoader, this);
    }

    @Override
    public void getSubCategoryListing(Context context, UUID categoryId, boolean showLoader) {
        interactor.getSubCategoryListing(context, categoryId, showLoader, this);
    }

    @Override
    public void getSubCategoryListingDeepLinking(Context context, UUID categoryId, boolean showLoader) {
        interactor.getSubCategoryListingDeepLinking(context, categoryId, showLoader, this);
    }

    /**
     * The value named customerId here fills the interactor's userId slot, and it moves after
     * showLoader to match that signature.
     */
    @Override
    public void getNotificationCounter(Context context, boolean showLoader, UUID customerId) {
        interactor.getNotificationCounter(context, showLoader, customerId, this);
    }

    @Override
    public void addToCart(Context context, UUID customerId, double totalAmount, int quantity, ProductBean productBean,
                          UUID cityId, String selectedSize, boolean showLoader) {
        interactor.addToCart(context, customerId, totalAmount, quantity, productBean, cityId, selectedSize, showLoader, this);
    }

    @Override
    public void addToCartVariation(Context context, UUID customerId,
                                   double totalAmount, int quantity, ProductBean productBean, UUID cityId, String selectedSize,
                                   boolean isSimpleProduct, ArrayList<ProductDetailKeyValueBean> variations, boolean showLoader) {
        // isSimpleProduct and variations fill the interactor's isSimple and keyValueBeans. The
        // same ArrayList object is handed over, not a copy.
        interactor.addToCartVariation(context, customerId, totalAmount, quantity, productBean, cityId, selectedSize, isSimpleProduct, variations, showLoader, this);
    }

    @Override
    public void sampleRequest(Context context, UUID customerId, double totalAmount, int quantity, ProductBean productBean, UUID cityId, String selectedSize, boolean showLoader) {
        interactor.sampleRequest(context, customerId, totalAmount, quantity, productBean, cityId, selectedSize, showLoader, this);
    }

    @Override
    public void uploadProductImage(Context context, List<String> filePaths, boolean showLoader) {
        interactor.uploadProductImage(context, filePaths, showLoader, this);
    }

    @Override
    public void setRequestProduct(Context context, UUID customerId, String queryText, UUID categoryId, List<String> imageNames, boolean showLoader) {
        interactor.setRequestProduct(context, customerId, queryText, categoryId, imageNames, showLoader, this);
    }

    /**
     * selectedCategoryId is passed where the interactor expects a sub category id; only the name
     * differs, and the value is unchanged.
     */
    @Override
    public void getSingleCategory(Context context, UUID selectedCategoryId, boolean showLoader) {
        interactor.getSingleCategory(context, selectedCategoryId, showLoader, this);
    }

    @Override
    public void getSingleProduct(Context context, UUID productId, boolean showLoader) {
        interactor.getSingleProduct(context, productId, showLoader, this);
    }

    @Override
    public void getUserDetails(Context context, UUID userId, boolean showLoader) {
        interactor.getUserDetails(context, userId, showLoader, this);
    }

    @Override
    public void getBrochureList(Context context, boolean showLoader) {
        interactor.getBrochureList(context, showLoader, this);
    }
}
