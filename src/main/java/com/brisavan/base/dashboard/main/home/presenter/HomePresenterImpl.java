/*
 * Sits between the home view and its data loader. Each get call is handed to the interactor with
 * this object as the listener, and each callback the interactor makes is forwarded to the view.
 * The presenter holds no data of its own, so results reach the view in whatever order the
 * interactor reports them. getMerchantSetting passes no listener, so nothing comes back from it.
 */
package com.brisavan.base.dashboard.main.home.presenter;

import android.content.Context;

import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.dashboard.main.home.model.BannerBean;

import java.util.List;

/**
 * Passes itself to the interactor as the listener and relays every callback to the view unchanged.
 */
public class HomePresenterImpl implements HomeFinishListener, HomePresenter {
    private HomeInteractor interactor;
    /**
     * Set once in the constructor; every callback below uses it directly.
     */
    private HomeView view;

    /**
     * Each presenter builds its own interactor.
     */
    public HomePresenterImpl(HomeView homeView) {
        this.view = homeView;
        this.interactor = new HomeInteractorImpl();
    }

    @Override
    public void onShowProgress() {
        view.onShowProgress();
    }

    @Override
    public void onHideProgress() {
        view.onHideProgress();
    }

    @Override
    public void onSuccessGetBanners(List<BannerBean> banners) {
        view.onSuccessGetBanners(banners);
    }

    @Override
    public void onFailureGetBanners(String error, int code) {
        view.onFailureGetBanners(error, code);
    }

    @Override
    public void onSuccessGetLatestProducts(List<ProductBean> latestProducts) {
        view.onSuccessGetLatestProducts(latestProducts);
    }

    @Override
    public void onFailureGetLatestProducts(String error, int code) {
        view.onFailureGetLatestProducts(error, code);
    }

    @Override
    public void onSuccessGetBestSellingProducts(List<ProductBean> bestSellingProducts) {
        view.onSuccessGetBestSellingProducts(bestSellingProducts);
    }

    @Override
    public void onFailureGetBestSellingProducts(String error, int code) {
        view.onFailureGetBestSellingProducts(error, code);
    }

    @Override
    public void getBanners(Context context, boolean isFirst) {
        // Passing this makes the presenter the listener, so the matching onSuccess or onFailure
        // method above receives the result.
        interactor.getBanners(context, isFirst, this);
    }

    @Override
    public void getLatestProducts(Context context, boolean isFirst) {
        interactor.getLatestProducts(context, isFirst, this);
    }

    @Override
    public void getBestSellingProducts(Context context, boolean isFirst) {
        interactor.getBestSellingProducts(context, isFirst, this);
    }

    @Override
    public void getMerchantSetting(Context context) {
        // No listener is passed, so the view hears nothing back from this call.
        interactor.getMerchantSetting(context);
    }
}
