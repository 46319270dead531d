/*
 * A static store for session and app settings in the application's SharedPreferences, built on
 * getString and setString. Each getter returns "" when its key was never written, and each setter
 * writes with apply(), so the value is visible to getters at once while the disk write happens
 * later. Values set here are read elsewhere: SimpleRequest sends getTime() and saves each reply's
 * timestamp with setTime(). clear() removes every key in the file, including token, uid and the
 * stored config. The app config is kept as JSON produced by a Gson instance shared across calls.
 */
package com.company.answerapp.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellanix.basemodule.utils.ShareParamUtils;
import com.company.answerapp.applicatione.JiaJiaApplication;
import com.company.answerapp.bean.AppBean;
import com.company.answerapp.cofig.UrlConstant;
import com.google.gson.Gson;

public class AppSessionEngine {
    private static Gson defaultGson;

    /**
     * The "" default is the reason every plain getter yields "" rather than null for an unset key.
     */
    static String getString(String key) {
        SharedPreferences preferences = ShareParamUtils.getSharedPreferences(JiaJiaApplication.etdApplication);
        return preferences.getString(key, "");
    }

    /**
     * The value comes first and the key second, the reverse of SharedPreferences.putString. A null
     * value removes the key, so the matching getter then returns "".
     */
    static void setString(String value, String key) {
        SharedPreferences.Editor edit = ShareParamUtils.getEdit(JiaJiaApplication.etdApplication);
        edit.putString(key, value).apply();
    }

    /**
     * The Gson instance is created on the first call and reused by setAppCofig and getAppCofig.
     */
    public static Gson getDefaultGson() {
        if (defaultGson == null) {
            defaultGson = new Gson();
        }
        return defaultGson;
    }

    public static void clear() {
        SharedPreferences preferences = ShareParamUtils.getSharedPreferences(JiaJiaApplication.etdApplication);
        preferences.edit().clear().apply();
    }

    public static void setLocation(String location) {
        // A null location is dropped, so the earlier stored location stays, unlike the other
        // setters, where null removes the key.
        if (location == null) return;
        setString(location, UrlConstant.LOCATION);
    }

    public static String getLocation() {
        String location = getString(UrlConstant.LOCATION);
        if (location == null || location.equals("")) {
            return "";
        } else {
            return location;
        }
    }

    public static void setLon(String lon) {

        setString(lon, "LONGITUDE");
    }

    public static String getLon() {


        return getString("LONGITUDE");
    }

    public static void setAddress(String address) {

        setString(address, "ADDRESS");
    }

    public static String getAddress() {


        return getString("ADDRESS");
    }

    public static void setAddressQu(String address) {

        setString(address, "QUADDRESS");
    }

    public static String getAddressQu() {


        return getString("QUADDRESS");
    }

    public static void setLat(String lat) {

        setString(lat, "LATITUDE");
    }

    public static String getLat() {


        return getString("LATITUDE");
    }

    public static void setUid(String uid) {

        setString(uid, "usid");
    }

    public static String getUid() {


        return getString("usid");
    }

    /**
     * 判断是否是初次启动
     */
    public static String getFirst() {

        return getString("buibuifirst");
    }

    public static void setFirst(String first) {

        setString(first, "buibuifirst");
    }


    public static void setDw(String value) {

        setString(value, "biudw");
    }

    public static String getDw() {


        return getString("biudw");
    }

    public static void setToken(String token) {

        setString(token, "biutx");
    }

    public static String getToken() {


        return getString("biutx");
    }

    public static void setIm(String value) {

        setString(value, UrlConstant.TENCENTIM);
    }

    public static String getIm() {


        return getString(UrlConstant.TENCENTIM);
    }

    public static void setPri(String value) {

        setString(value, "PRI");
    }

    public static String getPri() {


        return getString("PRI");
    }

    public static void setSxDouble(String value) {

        setString(value, UrlConstant.SHAIXUAN);
    }

    public static String getSxDouble() {


        return getString(UrlConstant.SHAIXUAN);
    }

    public static void setSxDoubles(String value) {

        setString(value, UrlConstant.SHAIXUANS);
    }

    public static String getSxDoubles() {


        return getString(UrlConstant.SHAIXUANS);
    }

    public static void setSxDan(String value) {

        setString(value, UrlConstant.SHAIXUAN1);
    }

    public static String getSxDan() {


        return getString(UrlConstant.SHAIXUAN1);
    }

    public static void setSxSex(String value) {

        setString(value, UrlConstant.SHAIXUANSEX);
    }

    public static String getSxSex() {


        return getString(UrlConstant.SHAIXUANSEX);
    }

    public static String getTime() {


        return getString("mask");
    }

    /**
     * Called by SimpleRequest.parseData with each reply's timestamp; getTime feeds the next
     * request's "timestamp" field.
     */
    public static void setTime(String time) {

        setString(time, "mask");
    }


    public static void setAppCofig(AppBean config) {
        // A null config leaves the stored JSON unchanged. A serialization exception is swallowed,
        // which also keeps the earlier value.
        if (config == null) return;
        try {
            String json = getDefaultGson().toJson(config);
            if (!TextUtils.isEmpty(json)) {
                setString(json, UrlConstant.APP_CONFIG);
            }
        } catch (Exception e) {

        }
    }

    /**
     * With nothing stored the string is "", for which Gson returns null. A malformed value also
     * returns null through the catch, so callers must handle null.
     */
    public static AppBean getAppCofig() {
        String string = getString(UrlConstant.APP_CONFIG);
        if (string == null) return null;
        try {
            return getDefaultGson().fromJson(string, AppBean.class);
        } catch (Exception e) {
            return null;
        }
    }


}
