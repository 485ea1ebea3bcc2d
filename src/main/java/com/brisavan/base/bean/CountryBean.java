package com.brisavan.base.bean;

/**
 * A country, from states?getCountries=getCountries.
 */
public class CountryBean {

    private int id;
    private String name;

    public CountryBean() {
    }

    /**
     * A placeholder entry with a name and id 0.
     */
    public CountryBean(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
