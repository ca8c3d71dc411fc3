/*
 * Wraps a list of patients with a String status and message.
 */
package com.lorrorix.intentionmedical.beans;

import java.io.Serializable;
import java.util.List;

public class PatientBean {

    public String status;
    public String message;
    public List<Patient> patientList;

    /**
     * Implements Serializable, so a Patient can be stored in an Intent extra or a Bundle.
     */
    public static class Patient implements Serializable{

        public String id;
        public String name;
        public String sex;
        public String age;
        public String mobile;

    }
}
