package com.brisavan.base.bean;

import java.util.UUID;

/**
 * A category from the categories endpoints. select is the list's selection state, not server
 * data.
 */
public class CategoryBean {

    private UUID id;
    private String name;
    private boolean select;

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
