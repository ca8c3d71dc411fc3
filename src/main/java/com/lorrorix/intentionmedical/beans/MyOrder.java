/*
 * Holds one order's name, hospital and submission time as text. The constructor sets all three,
 * and there is no way to change them afterwards.
 */
package com.lorrorix.intentionmedical.beans;

public class MyOrder {

    private String name;
    private String hospital;
    private String submitTime;

    public MyOrder(String name, String hospital, String submitTime) {
        this.name = name;
        this.hospital = hospital;
        this.submitTime = submitTime;
    }

    public String getName() {
        return name;
    }

    public String getHospital() {
        return hospital;
    }

    public String getSubmitTime() {
        return submitTime;
    }
}
