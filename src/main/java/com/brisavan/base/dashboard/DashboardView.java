package com.brisavan.base.dashboard;

import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.SubCategoryBean;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;

import java.util.List;
import java.util.UUID;

/**
 * <p>
 * It is view of Dashboard module. Screens that use the dashboard presenter implement it and leave
 * empty the callbacks they have no use for.
 * </p>
 */
public interface DashboardView {

    void onShowProgress();

    void onHideProgress();

    void onSuccessOfCategoryListing(List<CategoryBean> categoryBeanList);

    void onSuccessOfSubCategoryListing(List<SubCategoryBean> subCategoryBeanList);

    void onSuccessOfSubCategoryListingDeepLinking(List<SubCategoryBean> subCategoryBeanList);

    /**
     * isPagination is handed back as it was passed to getProductListing.
     */
    void onSuccessOfProductListing(List<ProductBean> productBeanList, boolean isPagination, int type);

    void onSuccessOfSingleProduct(ProductBean productBean);

    /**
     * subCategoryId is the id that was requested, passed back with the parsed category.
     */
    void onSuccessOfSingleCategory(CategoryBean categoryBean, UUID subCategoryId);

    void onSuccessOfNotificationCounter(int notificationCounter, int cartCounter);

    void onSuccessOfUploadProduct(List<String> uploadedImageNames, List<ProductBean> productBeanList);

    void onSuccessOfAddToCart(int cartCounter, boolean isInquiry);

    void onSuccessOfRequestProduct(UUID requestId);

    void onSuccessOfSampleRequest(int cartCounter, boolean isInquiry);

    void onFailureOfSingleCategory(String message, int code);

    void onFailureOfAddToCart(String message, int code);

    void onFailureOfSingleProduct(String message, int code);

    void onFailureOfSampleRequest(String message, int code);

    /**
     * type tells which request failed: 1 for the product listing, 0 for the others.
     */
    void onFailure(String message, int code, int type);

    void onSuccessOfBrochureList(List<ProductDetailKeyValueBean> brochureList);

    void onFailureOfBrochureList(String message, int code);
}
