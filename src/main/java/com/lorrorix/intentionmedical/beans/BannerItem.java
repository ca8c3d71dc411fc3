/*
 * Holds one banner's int id, title and imgUrl string.
 */
package com.lorrorix.intentionmedical.beans;

public class BannerItem {
    public int id;
    public String title;
    public String imgUrl;

}
