package com.brisavan.base.bean;

/**
 * A sub-category: a categories row with a parentId, read the same way as a category.
 */
public class SubCategoryBean extends CategoryBean {
}
