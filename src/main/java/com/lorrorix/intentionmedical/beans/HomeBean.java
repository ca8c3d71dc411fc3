/*
 * Groups an int status and message with lists of doctors, helpers and studios.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class HomeBean {

    public int status;
    public String message;
    public List<Doctor> doctorList;
    public List<Helper> helperList;
    public List<Studio> studioList;

    /**
     * Separate class from beans.Doctor, although id, name, avatar, sex, depart_name and level have
     * the same types in both.
     */
    public static class Doctor {

        public int id;
        public String name;
        public String avatar;
        public int sex;
        public String depart_name;
        public String hospital_name;
        public int level;
        public String level_desc;
        public String desc;
    }

    public static class Helper {

        public int id;
        public String name;
        public String icon;
    }

    public static class Studio {

        public int id;
        public String name;
        public String cover_img;
    }
}
