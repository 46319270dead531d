/*
 * Gson puts the reply's "data" object into res through the SerializedName and fills list and each
 * ResList by field name; TixianAdaptyer shows one ResList per row. Res and ResList are inner
 * classes that hold only strings.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * user-center/account-log: one page of the account history.
 */
public class TixianInfoBean extends BaseData {
    @SerializedName(value = "data")
    public Res res;

    public class Res implements Serializable {

        /**
         * This is null when the reply has no list key and empty for an empty array; entries keep
         * the JSON order.
         */
        public List<ResList> list;

        public List<ResList> getList() {
            return list;
        }

        public void setList(List<ResList> list) {
            this.list = list;
        }

        /**
         * One entry: what it was (title), the signed amount (num) and when (time).
         */
        public class ResList implements Serializable {
            public String title;
            /**
             * num is shown exactly as sent, sign included, with no number conversion.
             */
            public String num;
            public String time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
