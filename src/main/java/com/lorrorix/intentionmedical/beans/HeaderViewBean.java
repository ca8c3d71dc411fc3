/*
 * Pairs a label with an int resource id, both set by its only constructor.
 */
package com.lorrorix.intentionmedical.beans;

public class HeaderViewBean {
    public String name;
    public int iconRes;

    public HeaderViewBean(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }
}
