/*
 * Groups an int status and message with three lists: banners with int ids, and services and
 * solutions with String ids.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class Health {

	public int status;
	public String message;
	public List<Banner> bannerList;
	public List<Service> serviceList;
	public List<Solution> solutionList;

	public static class Banner {

		public int id;
		public String name;
		public String img;
	}

	public static class Service {

		public String id;
		public String name;
		public String icon;
	}

	/**
	 * price is a String here, unlike HealthDetail.price, which is an int.
	 */
	public static class Solution {

		public String id;
		public String name;
		public String cover_img;
		public String price;
	}
}
