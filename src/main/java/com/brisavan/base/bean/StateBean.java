package com.brisavan.base.bean;

/**
 * A state of a country, from states?filter[where][parentId]=...
 */
public class StateBean {

    private int id;
    private String name;

    public StateBean() {
    }

    /**
     * A placeholder entry with a name and id 0.
     */
    public StateBean(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
