package com.brisavan.base.dashboard.main.home.presenter;

import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.dashboard.main.home.model.BannerBean;

import java.util.List;

/**
 * Callbacks the home interactor uses to report progress and the outcome of its requests.
 */
public interface HomeFinishListener {
    void onShowProgress();

    void onHideProgress();

    void onSuccessGetBanners(List<BannerBean> banners);

    void onFailureGetBanners(String error, int code);

    void onSuccessGetLatestProducts(List<ProductBean> latestProducts);

    void onFailureGetLatestProducts(String error, int code);

    void onSuccessGetBestSellingProducts(List<ProductBean> bestSellingProducts);

    void onFailureGetBestSellingProducts(String error, int code);
}
