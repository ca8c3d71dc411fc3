/*
 * One department with a String id and name and a list of child entries; each child also records
 * depart_id_1.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class DepartInHosBean {

    public String id;
    public String name;
    public List<children> children;

    public static class children {

        public String id;
        public String name;
        public String depart_id_1;
    }
}
