/*
 * Flat record of string fields for one appointment entry; ids and both created fields are Strings,
 * so no numeric parsing happens here.
 */
package com.lorrorix.intentionmedical.beans;

/**
 * ------------------------------------
 * 专科预约
 * ======================
 */

public class AppointBean {

    public String id;
    public String hospital_name;
    public String level_desc;
    public String appoint_object;
    public String patient_name;
    public String doctor_id;
    public String hospital_depart_id;
    public String created_at;
    public String created_time;
}
