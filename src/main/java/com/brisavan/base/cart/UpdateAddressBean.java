/*
 * A plain mutable holder with one getter and one setter per field and no validation. Any String
 * field may be null, and the two int ids are zero when never set. Country and state ids are ints
 * while the city id is a String, so callers must convert each kind differently when filling it.
 */
package com.brisavan.base.cart;

/**
 * The address the app sends as a user's billingaddress / shippingaddress (and with an order).
 * Field names are the JSON keys. City and state names are not part of it, only their ids.
 */
public class UpdateAddressBean {

    private String name;
    private String gstin;
    private String companyname;
    private String email;
    private String mobile;
    private String address1;
    private String address2;
    private String landmark;
    private String zipcode;
    /**
     * Defaults to 0 if setCountryId is never called. Nothing here tells a real id apart from an
     * unset one.
     */
    private int countryId;
    private int stateId;
    /**
     * Held as a String, unlike the country and state ids, so it is stored and returned without any
     * numeric parsing.
     */
    private String cityId;
    /**
     * Carried alongside countryId. Nothing here keeps the two in step, so setting one does not
     * update the other.
     */
    private String countryname;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGstin() {
        return gstin;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }
}
