/*
 * Models a response whose "data" object holds an extra_ad block, a page_info block and a res_code
 * string. Gson binds res through @SerializedName("data") and every other field by its own name,
 * setting the private fields of PageInfo, Options and AdInfo reflectively. PageInfo carries a
 * title and a list of Options, each pairing a value with an is_right string, so a caller finds the
 * marked option by scanning that list. All scalar values stay Strings, and absent keys leave
 * fields null.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimuBean  extends BaseData{
    /**
     * Renamed so that the JSON "data" object fills this field.
     */
    @SerializedName("data")
    public  Res res;

    public class Res implements Serializable {
        /**
         * Null when the response carries no extra_ad object, so callers check it before reading
         * its video_key.
         */
        public AdInfo extra_ad;

        public PageInfo page_info;
        /**
         * Kept as plain text; this class does not interpret its value.
         */
        public String res_code;

        public AdInfo getExtra_ad() {
            return extra_ad;
        }

        public void setExtra_ad(AdInfo extra_ad) {
            this.extra_ad = extra_ad;
        }

        public String getRes_code() {
            return res_code;
        }

        public void setRes_code(String res_code) {
            this.res_code = res_code;
        }

        public PageInfo getPage_info() {
            return page_info;
        }

        public void setPage_info(PageInfo page_info) {
            this.page_info = page_info;
        }

        /**
         * Gson fills these private fields directly by name and bypasses the setters, which matter
         * only for objects built in code.
         */
        public class PageInfo {
            private String account;
            private String answer_id;
            /**
             * power_now and countdown arrive as text, so a caller doing arithmetic must parse them
             * and handle null or non-numeric input.
             */
            private String power_now;
            private String countdown;
            private String this_level;
            private String title;
            /**
             * Keeps the order of the JSON options array, which is the order callers see.
             */
            private List<Options> options;
            private String class_name;

            public String getClass_name() {
                        return class_name;
                    }

            public void setClass_name(String class_name) {
                        this.class_name = class_name;
                    }

            public String getAnswer_id() {
                return answer_id;
            }

            public void setAnswer_id(String answer_id) {
                this.answer_id = answer_id;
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

            public String getCountdown() {
                return countdown;
            }

            public void setCountdown(String countdown) {
                this.countdown = countdown;
            }

            public String getThis_level() {
                return this_level;
            }

            public void setThis_level(String this_level) {
                this.this_level = this_level;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<Options> getOptions() {
                return options;
            }

            public void setOptions(List<Options> options) {
                this.options = options;
            }

            /**
             * is_right is a String, not a boolean, so it is compared as text; nothing here
             * guarantees that exactly one option carries the marked value.
             */
            public class Options {
                private String value;
                private String is_right;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getIs_right() {
                    return is_right;
                }

                public void setIs_right(String is_right) {
                    this.is_right = is_right;
                }
            }


        }

        /**
         * Holds only video_key; Gson ignores any other keys inside extra_ad.
         */
        public class AdInfo {
            private String video_key;

            public String getVideo_key() {
                return video_key;
            }

            public void setVideo_key(String video_key) {
                this.video_key = video_key;
            }
        }
    }
}
