/*
 * Maps a JSON response whose "data" object holds one string, code_key, read into Res by field
 * name; an absent key leaves the field null.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CodeKey extends BaseData {
    @SerializedName(value = "data")
    public Res res;
    
    public class Res implements Serializable{
        public String code_key;

        public String getCode_key() {
            return code_key;
        }

        public void setCode_key(String code_key) {
            this.code_key = code_key;
        }
    }
    
}
