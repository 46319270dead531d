/*
 * Mutable holder of base URLs, socket addresses, a version name and two flags. Every string starts
 * null and both flags start false until a caller sets them, because nothing here assigns defaults.
 */
package com.company.answerapp.cofig;

public class AppConfig {
    public  String BASEURL; 
    public  String VersionName ;
    public  String FLFG ;
    public  String  DXAL;
    public  String SocketAddress;
    public  String SocketConsultAddress;
    public  String RTMPPREFIXION;
    public String ConsultUrl;
    public String EstimateUrl ;

    private boolean isDebug;
    private boolean isHttps;



    public boolean isHttps() {
        return isHttps;
    }

    public void setHttps(boolean https) {
        this.isHttps = https;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

}
