/*
 * Holds a parsed response whose JSON "data" object becomes Res, which carries a list of per-day
 * rows, a sign_red object and a status string. Gson binds res through @SerializedName and every
 * other field by its own name. Each nested class is a non-static inner class, so an instance built
 * in code needs an enclosing instance (outer.new Res()). Every value is kept as a String, so
 * numeric or flag-like fields must be parsed by the caller, and any key missing from the JSON
 * leaves its field null.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SingBean extends BaseData {
    /**
     * Gson maps the JSON key "data" onto this field; without the annotation it would look for a
     * key named "res".
     */
    @SerializedName("data")
    public  Res res;

    public class Res implements Serializable {
        /**
         * One element per object in the JSON array "list"; the field is null, not empty, when the
         * key is absent.
         */
        public List<ResList> list;

        public SingRed sign_red;
        public String  status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public SingRed getSign_red() {
            return sign_red;
        }

        public void setSign_red(SingRed sign_red) {
            this.sign_red = sign_red;
        }

        public List<ResList> getList() {
            return list;
        }

        public void setList(List<ResList> list) {
            this.list = list;
        }

        /**
         * Fields keep their JSON spellings so Gson binds them by name; extra_num is private but is
         * still filled, because Gson sets fields reflectively regardless of access.
         */
        public class SingRed implements  Serializable{
                public String red_name;
                public String red_type;
                private String extra_num;
                public String red_key;
                public String video_key;
                public String num;

                public String getExtra_num() {
                    return extra_num;
                }

                public void setExtra_num(String extra_num) {
                    this.extra_num = extra_num;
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


        /**
         * One row of the "list" array; day, is_today, is_sign and num all arrive as strings, so
         * is_today and is_sign are compared as text rather than read as booleans.
         */
        public class ResList implements Serializable {
            public String day;
            public String is_today;
            public String is_sign;
            public String num;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getIs_today() {
                return is_today;
            }

            public void setIs_today(String is_today) {
                this.is_today = is_today;
            }

            public String getIs_sign() {
                return is_sign;
            }

            public void setIs_sign(String is_sign) {
                this.is_sign = is_sign;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }


    }
}
