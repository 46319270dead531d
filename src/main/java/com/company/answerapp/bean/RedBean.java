/*
 * Maps a JSON response whose "data" object carries change_num and this_account into Res. Both stay
 * Strings, so callers parse them before arithmetic, and each is null when its key is missing.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedBean extends BaseData{
    @SerializedName(value = "data")
    public Res res;

    public class Res implements Serializable{
        public String change_num;
        public String this_account;

        public String getChange_num() {
            return change_num;
        }

        public void setChange_num(String change_num) {
            this.change_num = change_num;
        }

        public String getThis_account() {
            return this_account;
        }

        public void setThis_account(String this_account) {
            this.this_account = this_account;
        }
    }
    
}
