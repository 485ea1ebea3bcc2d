/*
 * Declares the dashboard requests a view can start: product, category and sub-category listings,
 * counters, cart, sample and product requests, image upload, single lookups, user refresh and the
 * brochure list. Each parameter list matches the DashboardInteractorImpl method of the same name,
 * except that the interactor methods also take a trailing DashboardFinishListener.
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
 * It is presenter of Dashboard module.
 * </p>
 */
public interface DashboardPresenter {

    /*
        All APIs Calling Handle in Presenter
    */

    /**
     * To get the List Of Product API calling in Presenter
     */
    void getProductListing(Context context, boolean showLoader, boolean isPagination, FilterProductBean filterProductBean, int pageNumber, int pageSize);

    void getCategoryListing(Context context, boolean showLoader);

    void getSubCategoryListing(Context context, UUID categoryId, boolean showLoader);

    void getSubCategoryListingDeepLinking(Context context, UUID categoryId, boolean showLoader);

    /**
     * customerId is the value the interactor uses to build the counter URL, and that call also
     * starts the order-status lookup.
     */
    void getNotificationCounter(Context context, boolean showLoader, UUID customerId);

    void addToCart(Context context, UUID customerId, double totalAmount, int quantity, ProductBean productBean,
                   UUID cityId, String selectedSize, boolean showLoader);

    /**
     * variations pairs a quantity string as the key with variation JSON as the value, and is used
     * only when isSimpleProduct is false.
     */
    void addToCartVariation(Context context, UUID customerId,
                            double totalAmount, int quantity, ProductBean productBean, UUID cityId, String selectedSize,
                            boolean isSimpleProduct, ArrayList<ProductDetailKeyValueBean> variations, boolean showLoader);

    void sampleRequest(Context context, UUID customerId, double totalAmount, int quantity, ProductBean productBean, UUID cityId, String selectedSize, boolean showLoader);

    void uploadProductImage(Context context, List<String> filePaths, boolean showLoader);

    /**
     * imageNames holds the image names returned by uploadProductImage.
     */
    void setRequestProduct(Context context, UUID customerId, String queryText, UUID categoryId, List<String> imageNames, boolean showLoader);

    /**
     * selectedCategoryId is sent to the server as the sub-category id.
     */
    void getSingleCategory(Context context, UUID selectedCategoryId, boolean showLoader);

    void getSingleProduct(Context context, UUID productId, boolean showLoader);


    /**
     * In the interactor this only replaces the stored user; no success result is reported back.
     */
    void getUserDetails(Context context, UUID userId, boolean showLoader);

    /**
     * [getBrochureList]
     * It calls the webservice of getBrochureList.
     * @param context
     * @param showLoader
     */
    void getBrochureList(Context context, boolean showLoader);
}
