package com.brisavan.base.bean;

/**
 * A saved billing or shipping address, read from the user's billingaddress / shippingaddress
 * JSON and from an order's address. Field names are the JSON keys.
 */
public class AddressBean {

    private String name;
    private String mobile;
    private String email;
    private String companyname;
    private String gstin;
    private String address1;
    private String address2;
    private String landmark;
    private String cityname;
    private String statename;
    private String countryname;
    private String zipcode;
    private String cityId;
    private int stateId;
    private int countryId;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getGstin() {
        return gstin;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getCityname() {
        return cityname;
    }

    public String getStatename() {
        return statename;
    }

    public String getCountryname() {
        return countryname;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getCityId() {
        return cityId;
    }

    public int getStateId() {
        return stateId;
    }

    public int getCountryId() {
        return countryId;
    }

    /**
     * The whole address on one line, in the order the screens show it.
     */
    public String getAddress() {
        return address1 + ", " + address2 + ", " + landmark + ", " + cityname + ", " + statename + ", " + countryname + ", " + zipcode;
    }
}
