/*
 * A plain holder with two string fields and no parsing of its own. It is neither Serializable nor
 * Parcelable, so it cannot go into an Intent extra.
 */
package com.company.answerapp.bean;

/**
 * What WXEntryActivity hands to the screens in postMessageWx. Both fields carry the WeChat auth
 * code: WxLoginAct sends getCountry() as wx_code, DuiHuanActivity and SettActivity send getCity().
 */
public class WXUserInfo {
    private String country;
    private String city;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
