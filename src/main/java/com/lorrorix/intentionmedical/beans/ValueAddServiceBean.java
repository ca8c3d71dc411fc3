/*
 * One add-on service with an int id, a name, a type and an int fee.
 */
package com.lorrorix.intentionmedical.beans;

public class ValueAddServiceBean {

    public int id;
    public String name;
    public String type;
    public int fee;
}
