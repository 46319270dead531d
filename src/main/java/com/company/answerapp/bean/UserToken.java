/*
 * Gson reads the reply's "data" object into res by the SerializedName and reads the token by field
 * name; the getters and setters do nothing else.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of passport/login and passport/login-wx: the token sits in the JSON object under "data".
 */
public class UserToken extends BaseData {
    @SerializedName(value = "data")
    public Res res;

    /**
     * res stays null if the response has no "data" object.
     */
    public class Res implements Serializable {
        /**
         * This is null if "data" has no token key.
         */
        public String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

}
