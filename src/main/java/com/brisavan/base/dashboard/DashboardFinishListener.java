/*
 * Declares one success callback for each dashboard request, covering listings, the single product
 * and category, counters, cart, samples, uploads, product requests and brochures. A few requests
 * also have a failure callback of their own, and onFailure takes an extra type argument. Progress
 * is signalled separately through onShowProgress and onHideProgress. DashboardPresenterImpl
 * implements it and relays each method to the DashboardView method of the same name.
 */
package com.brisavan.base.dashboard;

import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.SubCategoryBean;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;

import java.util.List;
import java.util.UUID;

/**
 * <p>
 * Callbacks the Dashboard interactor uses to report progress and the outcome of its requests.
 * </p>
 */
public interface DashboardFinishListener {

    void onShowProgress();

    void onHideProgress();

    void onSuccessOfCategoryListing(List<CategoryBean> categoryBeanList);

    void onSuccessOfSubCategoryListing(List<SubCategoryBean> subCategoryBeanList);

    void onSuccessOfSubCategoryListingDeepLinking(List<SubCategoryBean> subCategoryBeanList);

    void onSuccessOfProductListing(List<ProductBean> productBeanList, boolean isPagination, int type);

    void onSuccessOfSingleProduct(ProductBean productBean);

    /**
     * Carries the sub category id next to the parsed category.
     */
    void onSuccessOfSingleCategory(CategoryBean categoryBean, UUID subCategoryId);

    void onSuccessOfNotificationCounter(int notificationCounter, int cartCounter);

    void onSuccessOfUploadProduct(List<String> uploadedImageNames, List<ProductBean> productBeanList);

    /**
     * The new cart count comes with isInquiry; onSuccessOfSampleRequest reports the same pair.
     */
    void onSuccessOfAddToCart(int cartCounter, boolean isInquiry);

    void onSuccessOfRequestProduct(UUID requestId);

    void onSuccessOfSampleRequest(int cartCounter, boolean isInquiry);

    void onFailureOfSingleCategory(String message, int code);

    void onFailureOfAddToCart(String message, int code);

    void onFailureOfSingleProduct(String message, int code);

    void onFailureOfSampleRequest(String message, int code);

    /**
     * The only failure callback with a third argument.
     */
    void onFailure(String message, int code, int type);

    void onSuccessOfBrochureList(List<ProductDetailKeyValueBean> brochureList);

    void onFailureOfBrochureList(String message, int code);
}
