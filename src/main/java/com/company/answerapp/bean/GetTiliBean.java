/*
 * Maps a JSON response whose "data" object carries two strings, this_power and change_num, into
 * private fields of Res that Gson fills by reflection and that callers read through the getters.
 * Both arrive as text, so numeric use needs parsing.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetTiliBean extends BaseData{
    @SerializedName(value = "data")
    public Res res;

    public class Res implements Serializable{
        private String this_power;
        private String change_num;

        public String getChange_num() {
            return change_num;
        }

        public void setChange_num(String change_num) {
            this.change_num = change_num;
        }

        public String getThis_power() {
            return this_power;
        }

        public void setThis_power(String this_power) {
            this.this_power = this_power;
        }
    }
    
}
