/*
 * All members are public static final strings, so each is a compile-time constant copied into the
 * code that uses it. LOGINSENDCODE is a path relative to the net module's base URL, and PHONE,
 * CODE and PAGE are form parameter names for BaseRequest params.
 */
package com.company.answerapp.cofig;

/**
 * Request paths, request keys, the app version and the SharedPreferences keys that
 * AppSessionEngine stores values under. The preference keys differ from each other and from the
 * literal keys AppSessionEngine uses ("LONGITUDE", "ADDRESS", "QUADDRESS", "LATITUDE", "usid",
 * "buibuifirst", "biudw", "biutx", "PRI", "mask").
 */
public class UrlConstant {

    /** Sends an SMS code; params action and phone, reply CodeKey (data.code_key). */
    public static final String LOGINSENDCODE = "passport/send-code";

    /** Request key of a phone number. */
    public static final String PHONE = "phone";
    /** Request key of an SMS code. */
    public static final String CODE = "code";
    /** Request key of a page number (paged lists start at 1). */
    public static final String PAGE = "page";

    /** Sent as app_version with every request. */
    public static final String APP_VERSION = "1.0.0";

    /** SharedPreferences keys. */
    public static final String LOCATION = "location";
    /**
     * Changing any of these keys leaves values saved under the old key unread, and two equal keys
     * would overwrite each other's values.
     */
    public static final String TENCENTIM = "tencent_im";
    public static final String SHAIXUAN = "shaixuan";
    public static final String SHAIXUANS = "shaixuans";
    public static final String SHAIXUAN1 = "shaixuan1";
    public static final String SHAIXUANSEX = "shaixuan_sex";
    /** Holds the app config (AppBean) as JSON. */
    public static final String APP_CONFIG = "app_config";
}
