package com.brisavan.base.dashboard.main.home.presenter;

import android.content.Context;

/**
 * Loads the home tab's data. getMerchantSetting only stores the GST settings and reports nothing.
 */
public interface HomeInteractor {
    void getBanners(Context context, boolean isFirst, HomeFinishListener homeFinishListener);

    void getLatestProducts(Context context, boolean isFirst, HomeFinishListener homeFinishListener);

    void getBestSellingProducts(Context context, boolean isFirst, HomeFinishListener homeFinishListener);

    void getMerchantSetting(Context context);
}
