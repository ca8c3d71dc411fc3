/*
 * An immutable record of one hospital for display: its image address, name, description, level and
 * feature text. The constructor sets every field, and the getters only read them back.
 */
package com.lorrorix.intentionmedical.beans;

public class HospitalBean {

    private String imgUrl;
    private String name;
    private String desc;
    private String level;
    private String feature;

    public HospitalBean(String imgUrl, String name, String desc, String level, String feature) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.desc = desc;
        this.level = level;
        this.feature = feature;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getLevel() {
        return level;
    }

    public String getFeature() {
        return feature;
    }
}
