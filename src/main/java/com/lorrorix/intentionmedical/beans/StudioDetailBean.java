/*
 * Wraps one Studio with a status and message.
 */
package com.lorrorix.intentionmedical.beans;

import java.io.Serializable;
import java.util.List;

public class StudioDetailBean implements Serializable{

    public String status;
    public String message;
    public Studio studio;

    /**
     * Java serialisation requires each object in the graph to be serialisable, so the outer class,
     * Studio and Visit all implement Serializable.
     */
    public static class Studio implements Serializable{

        public String id;
        public String name;
        public String img;
        public String desc_img;
        public String brief;
        public String desc;
        public String skill;
        public List<String> skill_tag;
        /**
         * price is a String, and visit holds an address and a date_time string.
         */
        public String price;
        public Visit visit;

    }

    public static class Visit implements Serializable{

        public String address;
        public String date_time;

    }
}
