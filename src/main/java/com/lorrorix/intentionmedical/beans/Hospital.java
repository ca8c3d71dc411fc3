/*
 * Holds one hospital's details as public String fields with getters and setters. An instance can
 * be built empty, from an org.json object, or from explicit values.
 */
package com.lorrorix.intentionmedical.beans;

import org.json.JSONObject;

public class Hospital {
	public String id;
	public String name;
	public String img;
	public String level_desc;
	public String feature;
	public String brief;
	public String desc;

	public Hospital() {
	}

	/**
	 * Reads each field with optString, so a missing key gives an empty string rather than an
	 * exception. jsonObject itself must be non-null, or the first call throws
	 * NullPointerException.
	 */
	public Hospital(JSONObject jsonObject) {
		id = jsonObject.optString("id");
		name = jsonObject.optString("name");
		img = jsonObject.optString("img");
		level_desc = jsonObject.optString("level_desc");
		feature = jsonObject.optString("feature");
		brief = jsonObject.optString("brief");
		desc = jsonObject.optString("desc");
	}

	/**
	 * The six-argument form leaves desc null; the seven-argument form below also sets it.
	 */
	public Hospital(String id, String name, String img, String level_desc,
			String feature, String brief) {
		this.id = id;
		this.name = name;
		this.img = img;
		this.level_desc = level_desc;
		this.feature = feature;
		this.brief = brief;
	}

	public Hospital(String id, String name, String img, String level_desc,
			String feature, String brief, String desc) {
		this.id = id;
		this.name = name;
		this.img = img;
		this.level_desc = level_desc;
		this.feature = feature;
		this.brief = brief;
		this.desc = desc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLevel_desc() {
		return level_desc;
	}

	public void setLevel_desc(String level_desc) {
		this.level_desc = level_desc;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
