/*
 * Maps a JSON response whose "data" object holds one string, click_key, read into Res by field
 * name and null when absent.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublicVideoBean extends BaseData{
    
    @SerializedName(value = "data")
    public Res res;

    public class Res implements Serializable{
        public String click_key;

        public String getClick_key() {
            return click_key;
        }

        public void setClick_key(String click_key) {
            this.click_key = click_key;
        }
    }
    
}
