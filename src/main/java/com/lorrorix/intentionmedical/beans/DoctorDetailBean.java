/*
 * Doctor detail bean whose public fields are also paired with getters and setters, so callers may
 * use either. Unlike Doctor it has no sex or level field, and it carries hospital_id as an int.
 */
package com.lorrorix.intentionmedical.beans;

public class DoctorDetailBean {

    public int id;
    public String name;
    public String avatar;
    public String depart_name;
    public String skill;
    public int hospital_id;
    public String hospital_name;
    public String level_desc;
    public String desc;
    public String success;

    /**
     * Leaves id and hospital_id at 0 and every String field null.
     */
    public DoctorDetailBean() {
    }

    /**
     * Sets all ten fields. Argument order follows field order, with hospital_id between skill and
     * hospital_name.
     */
    public DoctorDetailBean(int id, String name, String avatar, String depart_name, String skill, int hospital_id, String hospital_name, String level_desc, String desc, String success) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.depart_name = depart_name;
        this.skill = skill;
        this.hospital_id = hospital_id;
        this.hospital_name = hospital_name;
        this.level_desc = level_desc;
        this.desc = desc;
        this.success = success;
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

    public String getDepart_name() {
        return depart_name;
    }

    public void setDepart_name(String depart_name) {
        this.depart_name = depart_name;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * hospital_id is an int here, whereas the nested Doctor types in the order beans hold it as a
     * String.
     */
    public int getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }
}
