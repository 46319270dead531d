/*
 * Maps the "data" object of a JSON response to a single device token string.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DevToken extends BaseData {
    @SerializedName(value = "data")
    public Res res;

    public class Res implements Serializable{
        /**
         * The explicit key equals the field name, so a Gson naming policy cannot rename it.
         */
        @SerializedName(value = "device_token")
        public String device_token;

        public String getDevice_token() {
            return device_token;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }
    }
}
