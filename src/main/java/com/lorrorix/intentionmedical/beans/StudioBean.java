/*
 * Wraps a String status and message around a list of studios, each with String fields and a
 * skill_tag list of strings.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class StudioBean {

    public String status;
    public String message;
    public List<Studio> studioList;

    public static class Studio {

        public String id;
        public String name;
        public String img;
        public String brief;
        public List<String> skill_tag;
    }
}
