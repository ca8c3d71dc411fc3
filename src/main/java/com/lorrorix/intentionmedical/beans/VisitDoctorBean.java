/*
 * Groups an int status and message with five lists: hospitals, departments with child departments,
 * dates as plain strings, diseases and doctors.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class VisitDoctorBean {

    public int status;
    public String message;
    public List<Hospital> hospitalList;
    public List<Depart> departList;
    public List<String> dateList;
    public List<Disease> diseaseList;
    public List<Doctor> doctorList;

    public static class Hospital {

        public int id;
        public String name;
    }

    /**
     * Depart and DepartChildren repeat the shapes in ThirdDepartBean but are separate classes.
     */
    public static class Depart {

        public int id;
        public String name;
        public List<DepartChildren> children;
    }

    public static class DepartChildren {

        public int id;
        public String name;
    }

    public static class Disease {

        public int id;
        public String name;
    }

    /**
     * This Doctor holds level as an int alongside level_desc, and it carries its own visit_date
     * string.
     */
    public static class Doctor {

        public int id;
        public String name;
        public String avatar;
        public String hospital_name;
        public int level;
        public String level_desc;
        public String depart_name;
        public String skill;
        public String brief;
        public String visit_date;
    }
}
