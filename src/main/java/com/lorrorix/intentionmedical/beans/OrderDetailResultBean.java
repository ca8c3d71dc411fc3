/*
 * Holds the full detail of one order under a status and message. Compared with an order in
 * HomeOrderResultBean it adds order_sn, service_fee, a Hospital and a Patient, and it has no
 * patient_desc. Its Health, VisitInfo, Doctor and Studio are separate classes with the same fields
 * as the ones there.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class OrderDetailResultBean {

    public int status;
    public String message;
    public Order order;

    public static class Order {

        public int id;
        public String order_sn;
        public String order_status;
        public String order_type;
        public String order_status_desc;
        /**
         * service_fee and total_fee are Strings, while Health.price and Studio.price below are
         * ints.
         */
        public String service_fee;
        public String order_type_desc;
        public String total_fee;
        public Hospital hospital;
        public Health health;
        public String created_time;
        public Patient patient;
        public VisitInfo visitInfo;
        public Doctor doctor;
        public Studio studio;
        public String assistant;

        /**
         * hospital.id is a String here, and this Hospital is distinct from beans.Hospital.
         */
        public static class Hospital {

            public String id;
            public String img;
            public String name;
            public String brief;
            public String depart_name;
        }

        public static class Health {

            public int id;
            public String name;
            public String img;
            public int price;
            public String brief;
        }

        /**
         * age and sex are Strings, and imgs holds a list of strings.
         */
        public static class Patient {

            public String name;
            public String sex;
            public String age;
            public String mobile;
            public String desc;
            public List<String> imgs;
        }

        public static class VisitInfo {

            public String visit_date;
            public String hospital_name;
        }

        public static class Doctor {

            public int id;
            public String name;
            public String avatar;
            public String hospital_name;
            public String hospital_id;
            public String level;
            public String level_desc;
            public String depart_name;
            public String skill_surgery;
            public String brief;
        }

        public static class Studio {

            public int id;
            public String name;
            public String img;
            public int price;
            public String brief;
        }
    }
}
