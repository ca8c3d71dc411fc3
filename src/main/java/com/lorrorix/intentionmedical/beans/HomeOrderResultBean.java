/*
 * Holds a list of orders, each with status and type codes plus their descriptions, a String total
 * fee, a creation time and a patient description. Each order nests its own Health, VisitInfo,
 * Doctor and Studio objects. These nested classes share names and fields with those in
 * OrderDetailResultBean but are distinct types, so values cannot be passed between the two.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

/*
订单列表的Bean
 */
public class HomeOrderResultBean {

    public int status;
    public String message;
    public List<Order> orderList;

    public static class Order {

        public int id;
        public String order_status;
        public String order_type;
        public String order_status_desc;
        public String order_type_desc;
        /**
         * total_fee is a String, while price in the nested Health and Studio classes is an int.
         */
        public String total_fee;
        public Health health;
        public String created_time;
        public String patient_desc;
        public VisitInfo visitInfo;
        public Doctor doctor;
        public Studio studio;
        public String assistant;

        public static class Health {

            public int id;
            public String name;
            public String img;
            public int price;
            public String brief;
        }

        public static class VisitInfo {

            public String visit_date;
            public String hospital_name;
        }

        /**
         * hospital_id and level are Strings in this Doctor, unlike the int fields of
         * DoctorDetailBean and VisitDoctorBean.Doctor.
         */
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
