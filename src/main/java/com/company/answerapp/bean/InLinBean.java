/*
 * Maps a JSON response whose "data" object holds an online_time string and a "list" array of
 * entries. Gson builds Res from "data" and one ResList per array element, using the generic List
 * type of the field to pick the element class. Every value stays a String and is null when its key
 * is missing; an empty array yields an empty list.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InLinBean extends BaseData{
    @SerializedName(value = "data")
    public Res res;
    
    public class Res implements Serializable{
        
        /**
         * Null when the "list" key is absent, so iterate only after a null check.
         */
        public List<ResList> list;
        /**
         * Kept as a String, separate from the per-entry time values in each ResList.
         */
        public String online_time;

        public String getOnline_time() {
            return online_time;
        }

        public List<ResList> getList() {
            return list;
        }

        public void setList(List<ResList> list) {
            this.list = list;
        }

        public void setOnline_time(String online_time) {
            this.online_time = online_time;
        }

        /**
         * Mixes public and private fields: extra_num is private and reachable only through its
         * getter and setter, while the others can also be read directly; Gson fills all of them by
         * field name either way.
         */
        public class ResList implements Serializable{
            public String name;
            public String time;
            public String status;
            public String red_type;
            public String num;
            private String extra_num;
            public String red_key;
            public String red_name;
            public String video_key;

            public String getExtra_num() {
                return extra_num;
            }

            public void setExtra_num(String extra_num) {
                this.extra_num = extra_num;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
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
