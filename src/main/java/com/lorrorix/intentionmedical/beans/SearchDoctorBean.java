/*
 * Flat search-result row for a doctor; every field is a String, including id and level.
 */
package com.lorrorix.intentionmedical.beans;

/**
 * ------------------------------------
 * 搜索医生的bean
 * ======================
 */

public class SearchDoctorBean {

    public String id;
    public String avatar;
    public String name;
    public String level;
    public String depart_name;
    public String hospital_name;
    public String skill;


}
