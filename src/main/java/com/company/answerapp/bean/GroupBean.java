/*
 * Maps a JSON response whose "data" object describes one entry with six string fields into Res.
 * The fields are private, so Gson writes them by reflection and other code goes through the
 * getters and setters. All values stay Strings and are null when their key is missing, so any
 * numeric use needs parsing first.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupBean extends BaseData {
    @SerializedName(value = "data")
    public Res res;
    
    /**
     * No SerializedName is set here, so renaming a private field changes the JSON key it reads and
     * silently leaves it null.
     */
    public class Res implements Serializable{
        private String num;
        private String red_type;
        private String video_key;
        private String red_key;
        private String red_name;
        private String extra_num;

        public String getExtra_num() {
            return extra_num;
        }

        public void setExtra_num(String extra_num) {
            this.extra_num = extra_num;
        }

        public String getRed_name() {
            return red_name;
        }

        public void setRed_name(String red_name) {
            this.red_name = red_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRed_type() {
            return red_type;
        }

        public void setRed_type(String red_type) {
            this.red_type = red_type;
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
