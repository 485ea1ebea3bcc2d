package com.brisavan.base.bean;

/**
 * The answer of products/shortnewURL.
 */
public class ShortenUrlBean {

    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
