/*
 * Two-level department list: each Depart has an int id, a name and DepartChildren entries.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class ThirdDepartBean {

    public int status;
    public String message;
    public List<Depart> departList;

    public static class Depart {

        public int id;
        public String name;
        public List<DepartChildren> children;
    }

    /**
     * Children have only an id and a name, so the tree stops at two levels.
     */
    public static class DepartChildren {

        public int id;
        public String name;
    }
}
