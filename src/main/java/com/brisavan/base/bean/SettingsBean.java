package com.brisavan.base.bean;

import com.google.gson.annotations.JsonAdapter;

/**
 * One settings row. text holds an array, an object or a plain string depending on the row; it is
 * kept as text (JSON text for arrays and objects).
 */
public class SettingsBean {

    private String registerallow;
    private boolean status;
    @JsonAdapter(JsonTextAdapter.class)
    private String text;

    public String getRegisterallow() {
        return registerallow;
    }

    public boolean getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
