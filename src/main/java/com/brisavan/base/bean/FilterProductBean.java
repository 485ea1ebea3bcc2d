package com.brisavan.base.bean;

import java.util.UUID;

/**
 * The product list filter: search text, category or sub-category, price order ("isLowToHigh" /
 * "isHighToLow", "" for none) and sort type (0 none, 1 latest, 2 best selling). Kept as JSON in
 * the preferences between screens.
 */
public class FilterProductBean {

    private String strSearch;
    private UUID categoryId;
    private UUID subCategoryId;
    private String isPrice = "";
    private int sortType;

    public String getStrSearch() {
        return strSearch;
    }

    public void setStrSearch(String strSearch) {
        this.strSearch = strSearch;
    }

    public UUID getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(UUID categoryId) {
        this.categoryId = categoryId;
    }

    public UUID getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(UUID subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getIsPrice() {
        return isPrice;
    }

    public void setIsPrice(String isPrice) {
        this.isPrice = isPrice;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
