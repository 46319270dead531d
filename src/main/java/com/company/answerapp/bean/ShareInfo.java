/*
 * Gson fills data from the reply's "data" object and fills the DataDTO fields by key name; the
 * accessors only read and write them. DataDTO is static, so it exists without a ShareInfo, and it
 * is Serializable so it can go into extras.
 */
package com.company.answerapp.bean;

import java.io.Serializable;

/**
 * index/share: the invite reward, the invited count, the poster image and the rule page.
 */
public class ShareInfo extends BaseData {

    /**
     * No SerializedName: Gson matches the JSON key "data" by this field's name.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the whole data object; nothing is merged.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {

        /**
         * num and disciple_num are strings exactly as sent, so parse them before counting or
         * adding.
         */
        private String num;
        private String disciple_num;
        /** Poster image URL, shared to WeChat and saved. */
        private String img;
        /** Rule page URL. */
        private String rule;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getDisciple_num() {
            return disciple_num;
        }

        public void setDisciple_num(String disciple_num) {
            this.disciple_num = disciple_num;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }
    }
}
