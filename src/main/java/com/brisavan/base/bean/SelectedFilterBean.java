package com.brisavan.base.bean;

/**
 * One applied filter shown as a chip in the product list.
 */
public class SelectedFilterBean {

    private String filterName;

    public SelectedFilterBean(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterName() {
        return filterName;
    }
}
