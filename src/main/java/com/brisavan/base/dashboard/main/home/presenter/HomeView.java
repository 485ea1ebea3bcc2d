package com.brisavan.base.dashboard.main.home.presenter;

import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.dashboard.main.home.model.BannerBean;

import java.util.List;

/**
 * Implemented by the home tab to show progress and the banners, best-selling and latest products.
 */
public interface HomeView {
    void onShowProgress();

    void onHideProgress();

    void onSuccessGetBanners(List<BannerBean> banners);

    void onFailureGetBanners(String error, int code);

    void onSuccessGetLatestProducts(List<ProductBean> latestProducts);

    void onFailureGetLatestProducts(String error, int code);

    void onSuccessGetBestSellingProducts(List<ProductBean> bestSellingProducts);

    void onFailureGetBestSellingProducts(String error, int code);
}
