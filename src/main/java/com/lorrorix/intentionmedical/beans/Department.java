package com.lorrorix.intentionmedical.beans;

/**
 * A hospital department of the home page's department grid.
 */
public class Department {

    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
