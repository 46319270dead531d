/*
 * Maps a JSON response whose "data" object carries this_level, exp_scale, a nickname and a "list"
 * array of entries. Gson builds Res from "data" and one ResList per array element, choosing the
 * element class from the field's generic List type. All values are Strings, so callers parse any
 * level they compare, and a missing key leaves its field null.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LeavlBean extends BaseData {
    /**
     * Binds the "data" key; without it Gson would look for "res".
     */
    @SerializedName(value = "data")
    public Res res;

    public class Res implements Serializable{
        public String exp_scale;
        public String user_nickname;
        /**
         * Null when the key is absent and empty when the array is empty; check before iterating.
         */
        public List<ResList> list;
        /**
         * Held as text, so comparing it to an entry's lv needs both parsed; an exact string match
         * would treat "5" and "05" as different.
         */
        public String this_level;

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getThis_level() {
            return this_level;
        }

        public void setThis_level(String this_level) {
            this.this_level = this_level;
        }

        public String getExp_scale() {
            return exp_scale;
        }

        public void setExp_scale(String exp_scale) {
            this.exp_scale = exp_scale;
        }

        public List<ResList> getList() {
            return list;
        }

        public void setList(List<ResList> list) {
            this.list = list;
        }

        /**
         * All ten fields are public and also have getters and setters, so direct access and
         * accessors see the same value; Gson matches each by its field name.
         */
        public class ResList implements Serializable{
            public String lv;
            public String name;
            public String desc;
            /**
             * Arrives as a String, so checks must compare text rather than ints.
             */
            public String status;
            public String red_type;
            public String num;
            public String extra_num;
            public String red_key;
            public String red_name;
            public String video_key;

            public String getExtra_num() {
                return extra_num;
            }

            public void setExtra_num(String extra_num) {
                this.extra_num = extra_num;
            }

            public String getLv() {
                return lv;
            }

            public void setLv(String lv) {
                this.lv = lv;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getRed_type() {
                return red_type;
            }

            public void setRed_type(String red_type) {
                this.red_type = red_type;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getRed_name() {
                return red_name;
            }

            public void setRed_name(String red_name) {
                this.red_name = red_name;
            }

            public String getRed_key() {
                return red_key;
            }

            public void setRed_key(String red_key) {
                this.red_key = red_key;
            }

            public String getVideo_key() {
                return video_key;
            }

            public void setVideo_key(String video_key) {
                this.video_key = video_key;
            }
        }
    }
}
