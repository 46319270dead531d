/*
 * Maps a JSON response whose "data" object carries account and progress strings, a list of answer
 * classes and a nested red_limit object. Gson builds Res from "data", then a List of AnSwerClass
 * from the "answer_class" array and a ResList from the "red_limit" object, matching each field
 * name to its JSON key by default. All leaf values are Strings, so callers parse any numbers and
 * must check for null when a key, the list or the nested object is absent.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeBean extends BaseData {
    /**
     * Binds the "data" key to res; an absent key leaves res null, so callers guard before reading
     * fields.
     */
    @SerializedName(value = "data")
    public Res res;
    
    /**
     * Public fields and their getters refer to the same storage, so a value set through either is
     * visible to both.
     */
    public class Res implements Serializable{
        public String account;
        /**
         * Gson reads the element type from this field's generic declaration, so each array element
         * becomes an AnSwerClass; an empty array gives an empty list and a missing key gives null.
         */
        public List<AnSwerClass> answer_class;
        public String level;
        public String exp_scale;
        /**
         * power_now and power_countdown arrive as text and must be parsed before any arithmetic.
         */
        public String power_now;
        public String power_countdown;
        public String lv_red_status;
        /**
         * The field name red_limit is the JSON key while the type is ResList, so renaming the
         * field, not the class, would break the mapping.
         */
        public ResList red_limit;
        public String sign_red_status;
        public String task_red_status;
        public String online_red_status;
        public String user_lv;
        public String user_avatar;

        public ResList getRed_limit() {
            return red_limit;
        }

        public void setRed_limit(ResList red_limit) {
            this.red_limit = red_limit;
        }

        public List<AnSwerClass> getAnswer_class() {
            return answer_class;
        }

        public void setAnswer_class(List<AnSwerClass> answer_class) {
            this.answer_class = answer_class;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_lv() {
            return user_lv;
        }

        public void setUser_lv(String user_lv) {
            this.user_lv = user_lv;
        }

        public String getExp_scale() {
            return exp_scale;
        }

        public void setExp_scale(String exp_scale) {
            this.exp_scale = exp_scale;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPower_now() {
            return power_now;
        }

        public void setPower_now(String power_now) {
            this.power_now = power_now;
        }

        public String getPower_countdown() {
            return power_countdown;
        }

        public void setPower_countdown(String power_countdown) {
            this.power_countdown = power_countdown;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLv_red_status() {
            return lv_red_status;
        }

        public void setLv_red_status(String lv_red_status) {
            this.lv_red_status = lv_red_status;
        }

        public String getSign_red_status() {
            return sign_red_status;
        }

        public void setSign_red_status(String sign_red_status) {
            this.sign_red_status = sign_red_status;
        }

        public String getTask_red_status() {
            return task_red_status;
        }

        public void setTask_red_status(String task_red_status) {
            this.task_red_status = task_red_status;
        }

        public String getOnline_red_status() {
            return online_red_status;
        }

        public void setOnline_red_status(String online_red_status) {
            this.online_red_status = online_red_status;
        }

        /**
         * Private fields filled by Gson through reflection and read elsewhere via the getters;
         * countdown is the only field here that GroupBean.Res lacks, the other six keys match it.
         */
        public class ResList implements Serializable{

            private String num;
            private String red_type;
            /**
             * Kept as a String; callers must parse it before any arithmetic and handle null.
             */
            private String countdown;
            private String video_key;
            private String red_key;
            private String red_name;
            private String extra_num;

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

            public String getCountdown() {
                return countdown;
            }

            public void setCountdown(String countdown) {
                this.countdown = countdown;
            }

            public String getRed_type() {
                return red_type;
            }

            public void setRed_type(String red_type) {
                this.red_type = red_type;
            }

            public String getExtra_num() {
                return extra_num;
            }

            public void setExtra_num(String extra_num) {
                this.extra_num = extra_num;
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



        /**
         * One element of the answer_class array; Gson's String adapter also accepts JSON numbers,
         * so an id sent as 12 is read as the text "12".
         */
        public class AnSwerClass implements Serializable{
        
            private String name;
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
        
    }
    
}
