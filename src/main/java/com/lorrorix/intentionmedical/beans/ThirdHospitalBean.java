/*
 * Wraps an int status and message around hospitals that carry only a String id and a name.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class ThirdHospitalBean {

    public int status;
    public String message;
    public List<Hospital> hospitalList;

    public static class Hospital {

        public String id;
        public String name;
    }
}
