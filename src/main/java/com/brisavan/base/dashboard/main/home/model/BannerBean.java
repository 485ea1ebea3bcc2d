package com.brisavan.base.dashboard.main.home.model;

/**
 * One offer banner from settings/getOfferBanner: the stored image file name.
 */
public class BannerBean {

    private String image;

    public String getImage() {
        return image;
    }
}
