package com.brisavan.base.bean;

/**
 * A city of a state, from cities?filter[where][stateId]=... (address screens). Its id is text.
 */
public class CitiesBean {

    private String id;
    private String name;

    public CitiesBean() {
    }

    /**
     * A placeholder entry: the name, and an empty id so it never matches a saved city id.
     */
    public CitiesBean(String name) {
        this.id = "";
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
