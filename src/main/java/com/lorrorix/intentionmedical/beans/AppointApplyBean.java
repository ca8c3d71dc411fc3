/*
 * Groups a status and message with one VisitInfo, one Doctor, an int fee and a list of
 * ValueAddServiceBean entries.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class AppointApplyBean {

    public String status;
    public String message;
    public VisitInfo visitInfo;
    public Doctor doctor;
    /**
     * fee is an int here, and each ValueAddServiceBean in plusServiceList carries its own int fee.
     */
    public int fee;
    public List<ValueAddServiceBean> plusServiceList;

    public static class VisitInfo {

        public String visit_id;
        public String hospital_id;
        public String address;
        public String hospital_name;
        public String doctor_id;
        public String doctor_name;
        public String visit_day;
        public String visit_week;
        public String visit_date;
        public String visit_time_desc;
        public String visit_time;
    }

    /**
     * This nested Doctor is a separate class from beans.Doctor, and its id is a String.
     */
    public static class Doctor {

        public String id;
        public String avatar;
        public String hospital_id;
        public String hospital_name;
        public String name;
        public String level;
        public String depart_name;
        public String skill_surgery;
        public String level_desc;
    }
}
