/*
 * Requests the home tab's banners, latest and best-selling products, and merchant settings;
 * isFirst is passed through unchanged.
 */
package com.brisavan.base.dashboard.main.home.presenter;

import android.content.Context;

/**
 * Entry points the home tab calls.
 */
public interface HomePresenter {
    void getBanners(Context context, boolean isFirst);

    void getLatestProducts(Context context, boolean isFirst);

    void getBestSellingProducts(Context context, boolean isFirst);

    void getMerchantSetting(Context context);
}
