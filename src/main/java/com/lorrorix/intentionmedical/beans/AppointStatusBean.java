/*
 * Same string fields as AppointBean plus appoint_status; the two are unrelated classes, so one
 * cannot be passed where the other is expected.
 */
package com.lorrorix.intentionmedical.beans;

public class AppointStatusBean {

    public String id;
    public String hospital_name;
    public String level_desc;
    public String appoint_object;
    public String appoint_status;
    public String patient_name;
    public String doctor_id;
    public String hospital_depart_id;
    public String created_at;
    public String created_time;
}
