/*
 * Maps a JSON response whose "data" object holds a single string, check_key, which Gson copies
 * into Res by field name; res stays null if "data" is absent.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckBean extends BaseData {
    @SerializedName(value = "data")
    public Res res;
    
    public class Res implements Serializable{
        public String check_key;

        public String getCheck_key() {
            return check_key;
        }

        public void setCheck_key(String check_key) {
            this.check_key = check_key;
        }
    }
    
}
