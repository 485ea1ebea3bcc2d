package com.brisavan.base.bean;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;
import java.util.UUID;

/**
 * A product as the products endpoints return it (listing, best selling, latest, single product),
 * with its category and media included. Field names are the JSON keys.
 */
public class ProductBean {

    private UUID id;
    private String name;
    private double price;
    private boolean priceMode;
    // A product without the key is not an inquiry product.
    private Boolean inInquiry = false;
    private Integer mininumOrderQuantity;
    private Integer availablequantity;
    private String description;
    private CategoryBean category;
    private List<Productmedium> productmedia;
    // JSON array of variations (price, quantity, variation[].value, image[].name).
    @JsonAdapter(JsonTextAdapter.class)
    private String productvariation;
    // JSON array of {lable, data}.
    @JsonAdapter(JsonTextAdapter.class)
    private String productdetails;
    // JSON object with bundlepurchase and jewelleryData.
    @JsonAdapter(JsonTextAdapter.class)
    private String other;
    private String videourllink;
    private String productbrochure;

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public boolean getPriceMode() {
        return priceMode;
    }

    public Boolean getInInquiry() {
        return inInquiry;
    }

    public Integer getMininumOrderQuantity() {
        return mininumOrderQuantity;
    }

    public Integer getAvailablequantity() {
        return availablequantity;
    }

    public String getDescription() {
        return description;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public List<Productmedium> getProductmedia() {
        return productmedia;
    }

    public String getProductvariation() {
        return productvariation;
    }

    public String getProductdetails() {
        return productdetails;
    }

    public String getOther() {
        return other;
    }

    public String getVideourllink() {
        return videourllink;
    }

    public String getProductbrochure() {
        return productbrochure;
    }

    /**
     * One entry of productmedia: a stored file name, or a video link added by the detail screens
     * (then videoUrl is true).
     */
    public static class Productmedium {

        private String productname;
        private boolean videoUrl;

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public boolean isVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(boolean videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
