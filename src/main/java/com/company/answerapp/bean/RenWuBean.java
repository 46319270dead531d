/*
 * Maps a JSON response whose "data" object holds a "list" array of entries, each with text fields
 * for name, type, desc, status, a times_this and times_max pair and reward keys. Gson builds Res
 * from "data" and one ResList per element, picking the class from the field's generic List type.
 * Every value stays a String, so callers parse times_this and times_max before comparing them, and
 * any missing key leaves its field null.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RenWuBean extends BaseData {
    @SerializedName(value = "data")
    public Res res;
    
    public class Res implements Serializable{

        /**
         * Null when "list" is absent and empty for an empty array, so check before iterating.
         */
        public List<ResList> list;

        public List<ResList> getList() {
            return list;
        }

        public void setList(List<ResList> list) {
            this.list = list;
        }

        /**
         * All eleven fields are public and also exposed through accessors, and Gson sets each by
         * its field name; unlike the entries in InLinBean and LeavlBean there is no extra_num, so
         * Gson ignores an extra_num key here.
         */
        public class ResList implements Serializable{
            public String name;
            public String type;
            public String desc;
            public String status;
            public String times_this;
            /**
             * Compared as strings, "10" sorts before "9", so parse both times_ values to int
             * before checking times_this against times_max.
             */
            public String times_max;
            public String red_type;
            public String num;
            public String red_key;
            public String red_name;
            public String video_key;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getTimes_this() {
                return times_this;
            }

            public void setTimes_this(String times_this) {
                this.times_this = times_this;
            }

            public String getTimes_max() {
                return times_max;
            }

            public void setTimes_max(String times_max) {
                this.times_max = times_max;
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
