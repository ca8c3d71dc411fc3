/*
 * Flat search-result row for a hospital. All six fields are Strings and match Hospital's except
 * desc, but the two classes are distinct types.
 */
package com.lorrorix.intentionmedical.beans;

/**
 * ------------------------------------
 * 搜索医院的bean
 * ======================
 */

public class SearchHospitalBean {

    public String id;
    public String img;
    public String name;
    public String brief;
    public String level_desc;
    public String feature;
}
