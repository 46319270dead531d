/*
 * Maps a JSON response whose "data" object has three string fields, today_bonus, tomorrow_bonus
 * and status, into Res; each field name is the JSON key Gson matches by default.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiveBean extends BaseData {
    @SerializedName(value = "data")
    public Res res;
    
    public class Res implements Serializable{
        public String today_bonus;
        public String tomorrow_bonus;
        /**
         * Kept as raw text, so any check against status codes is a string comparison done by the
         * caller; null when the key is absent.
         */
        public String status;
        

        public String getToday_bonus() {
            return today_bonus;
        }

        public void setToday_bonus(String today_bonus) {
            this.today_bonus = today_bonus;
        }

        public String getTomorrow_bonus() {
            return tomorrow_bonus;
        }

        public void setTomorrow_bonus(String tomorrow_bonus) {
            this.tomorrow_bonus = tomorrow_bonus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
    
}
