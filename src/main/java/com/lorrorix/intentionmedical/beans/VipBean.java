/*
 * Holds is_vip and status as Strings, a msg field in place of message, a Vip made of String
 * fields, and a VipCard.
 */
package com.lorrorix.intentionmedical.beans;

public class VipBean {

    public String is_vip;
    public Vip vip;
    public VipCard vipCard;
    public String status;
    public String msg;

    public static class Vip {

        public String avatar;
        public String valid_service;
        public String customer_tel;
        public String assistant_name;
        public String assistant_mobile;
    }

    public static class VipCard {

        public String vip_desc;
        /**
         * price is an int, while every field in Vip is a String.
         */
        public int price;
        public String background_img;
    }
}
