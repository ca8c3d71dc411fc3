/*
 * Wraps one HealthDetail with a status and message.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class HealthDetailBean {

    public int status;
    public String message;
    public HealthDetail health;

    /**
     * price is an int, and service_content and service_know are lists of strings.
     */
    public static class HealthDetail {

        public int id;
        public String name;
        public int price;
        public String service_time;
        public String background_img;
        public String flow_img;
        public List<String> service_content;
        public List<String> service_know;
    }
}
