package com.brisavan.base.bean;

/**
 * One sign-up field from the Signup_Options setting text: its name, and whether it is mandatory
 * and visible (1 = yes).
 */
public class SignUpFieldsBean {

    private String fieldName;
    private int mandatory;
    private int visible;

    public String getFieldName() {
        return fieldName;
    }

    public int getMandatory() {
        return mandatory;
    }

    public int getVisible() {
        return visible;
    }
}
