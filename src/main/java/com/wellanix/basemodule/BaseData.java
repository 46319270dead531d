/*
 * Gson model of the common reply envelope that BaseApplication.response parses from every
 * successful reply to decide whether to call newGlobalError.
 */
package com.wellanix.basemodule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseData implements Serializable {

    /**
     * code : '001'
     * timestamp : 1539067509
     * msg : 登录过期,请重新登录或token为空~
     */
    @SerializedName("code")
    public String code;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("msg")
    public String info;
}
