package com.brisavan.base.bean;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * A city from the cities listing (sign up, salesman order filter).
 */
public class CityBean {

    @SerializedName("id")
    private UUID cityId;
    @SerializedName("name")
    private String cityName;

    public CityBean() {
    }

    /**
     * A placeholder entry with a name and no id.
     */
    public CityBean(String cityName) {
        this.cityName = cityName;
    }

    public UUID getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
