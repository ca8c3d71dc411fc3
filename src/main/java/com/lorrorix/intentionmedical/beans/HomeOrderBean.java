/*
 * Wraps an int status and message around a list of Order entries.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class HomeOrderBean {

    public String message;
    public int status;
    public List<Order> orderList;

    /**
     * Apart from the int id, every field is a String, including price, time, patientSex and
     * status. Names are camelCase, unlike the snake_case used in HomeOrderResultBean.
     */
    public static class Order {

        public int id;
        public String name;
        public String price;
        public String level;
        public String type;
        public String time;
        public String department;
        public String patientName;
        public String patientSex;
        public String patientPhone;
        public String doctorName;
        public String hospitalName;
        public String selectHospitalName;
        public String appointmentDemand;
        public String healthHelper;
        public String status;
    }
}
