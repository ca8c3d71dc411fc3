/*
 * Doctor bean with private fields, three constructors that fill different subsets of them, and
 * getters and setters. Any field a constructor does not set keeps its Java default: 0 for ints and
 * null for Strings.
 */
package com.lorrorix.intentionmedical.beans;

public class Doctor {

    private int id;
    private String name;
    private String avatar;
    private int sex;
    private String depart_name;
    private int level;
    private String skill;
    private String hospital_name;
    private String level_desc;
    private String desc;
    private String sucess;

    /**
     * Leaves every field at its default.
     */
    public Doctor() {
    }

    /**
     * Leaves level at 0 and leaves skill, hospital_name, level_desc, desc and sucess null.
     */
    public Doctor(int id, String name, String avatar, int sex, String depart_name) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.sex = sex;
        this.depart_name = depart_name;
    }

    // 这个没有sex字段
    public Doctor(int id, String name, String avatar, String depart_name,
                  int level, String skill, String hospital_name, String level_desc) {
        // sex stays 0, and desc and sucess stay null.
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.depart_name = depart_name;
        this.level = level;
        this.skill = skill;
        this.hospital_name = hospital_name;
        this.level_desc = level_desc;
    }

    /**
     * level and sex stay 0; this is the only constructor that sets desc and sucess.
     */
    public Doctor(int id, String name, String avatar, String depart_name,
                  String skill, String hospital_name, String level_desc, String desc, String sucess) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.depart_name = depart_name;
        this.skill = skill;
        this.hospital_name = hospital_name;
        this.level_desc = level_desc;
        this.desc = desc;
        this.sucess = sucess;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDepart_name() {
        return depart_name;
    }

    public void setDepart_name(String depart_name) {
        this.depart_name = depart_name;
    }

    /**
     * level is an int here, while the nested Doctor in HomeOrderResultBean keeps level as a
     * String.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getLevel_desc() {
        return level_desc;
    }

    public void setLevel_desc(String level_desc) {
        this.level_desc = level_desc;
    }
}
