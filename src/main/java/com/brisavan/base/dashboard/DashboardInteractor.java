/*
 * Lists the dashboard requests a presenter can start. Every method returns void, so results arrive
 * only through the listener's callbacks. Each method takes a Context first, a showLoader flag
 * among its own arguments and the listener last. DashboardPresenterImpl builds
 * DashboardInteractorImpl as its implementation and passes itself as that listener.
 */
package com.brisavan.base.dashboard;

import android.content.Context;

import com.brisavan.base.bean.FilterProductBean;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * <p>
 * It is interactor of Dashboard module. Every call reports to the listener passed last.
 * </p>
 */
public interface DashboardInteractor {

    /**
     * filterProductBean, pageNumber and pageSize together describe the products asked for.
     * isPagination goes in alongside them.
     */
    void getProductListing(Context context, boolean showLoader, boolean isPagination, FilterProductBean filterProductBean, int pageNumber, int pageSize, DashboardFinishListener listener);

    void getCategoryListing(Context context, boolean showLoader, DashboardFinishListener listener);

    void getSubCategoryListing(Context context, UUID categoryId, boolean showLoader, DashboardFinishListener listener);

    void getSubCategoryListingDeepLinking(Context context, UUID categoryId, boolean showLoader, DashboardFinishListener listener);

    /**
     * The argument order differs here: showLoader comes before the user id, unlike the other
     * methods that take an id.
     */
    void getNotificationCounter(Context context, boolean showLoader, UUID userId, DashboardFinishListener listener);

    /**
     * sampleRequest below takes exactly the same arguments in the same order as this method.
     */
    void addToCart(Context context, UUID customerId, double totalAmount, int quantity, ProductBean productBean,
                   UUID cityId, String selectedSize, boolean showLoader, DashboardFinishListener listener);

    /**
     * Takes addToCart's arguments plus isSimple and the key-value list. The list is declared as
     * ArrayList, not List, so callers must pass that class.
     */
    void addToCartVariation(Context context, UUID customerId,
                            double totalAmount, int quantity, ProductBean productBean,
                            UUID cityId, String selectedSize, boolean isSimple,
                            ArrayList<ProductDetailKeyValueBean> keyValueBeans, boolean showLoader,
                            DashboardFinishListener listener);

    void sampleRequest(Context context, UUID customerId, double totalAmount, int quantity, ProductBean productBean,
                       UUID cityId, String selectedSize, boolean showLoader, DashboardFinishListener listener);

    /**
     * Takes file paths, whereas setRequestProduct below takes image names.
     */
    void uploadProductImage(Context context, List<String> filePaths, boolean showLoader, DashboardFinishListener listener);

    void setRequestProduct(Context context, UUID customerId, String queryText, UUID categoryId, List<String> imageNames, boolean showLoader, DashboardFinishListener listener);

    /**
     * The parameter is named subCategoryId here, although the presenter passes its
     * selectedCategoryId into it.
     */
    void getSingleCategory(Context context, UUID subCategoryId, boolean showLoader, DashboardFinishListener listener);

    void getSingleProduct(Context context, UUID productId, boolean showLoader, DashboardFinishListener listener);

    void getUserDetails(Context context, UUID userId, boolean showLoader, DashboardFinishListener listener);

    void getBrochureList(Context context, boolean showLoader, DashboardFinishListener listener);
}
