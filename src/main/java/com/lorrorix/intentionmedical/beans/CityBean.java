/*
 * Wraps an int status and message around a list of City entries, each with an int id and a name.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class CityBean {

    public int status;
    public String message;
    public List<City> cityList;

    public static class City {

        public int id;
        public String name;
    }
}
