/*
 * Gson fills data from the reply's "data" object and fills the DataDTO fields by key name; the
 * accessors only read and write them. Every value is a string, counts and seconds included. So a
 * screen must parse card, remain_times, total_times and remain_time before any arithmetic, and
 * compare is_get_card as text. DataDTO is static and Serializable, so it needs no outer instance
 * and can go into extras.
 */
package com.company.answerapp.bean;

import java.io.Serializable;

/**
 * challenge/data: the user's challenge state.
 */
public class TiaoZhanInfoBean extends BaseData {

    /**
     * No SerializedName: Gson matches the JSON key "data" by this field's name.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {

        /**
         * The field names are the JSON keys, so renaming one stops Gson from filling it.
         */
        private String card;
        private String level;
        private String rank;
        private String reward;
        /** "1" means today's revival card was claimed. */
        private String is_get_card;
        private String get_card_video_key;
        /**
         * remain_times and total_times are separate strings, and neither is checked against the
         * other here.
         */
        private String remain_times;
        private String total_times;
        /** Seconds until the contest ends. */
        private String remain_time;

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getIs_get_card() {
            return is_get_card;
        }

        public void setIs_get_card(String is_get_card) {
            this.is_get_card = is_get_card;
        }

        public String getGet_card_video_key() {
            return get_card_video_key;
        }

        public void setGet_card_video_key(String get_card_video_key) {
            this.get_card_video_key = get_card_video_key;
        }

        public String getRemain_times() {
            return remain_times;
        }

        public void setRemain_times(String remain_times) {
            this.remain_times = remain_times;
        }

        public String getTotal_times() {
            return total_times;
        }

        public void setTotal_times(String total_times) {
            this.total_times = total_times;
        }

        /**
         * Whole seconds as text: for example, "3661" is 1 hour, 1 minute and 1 second once parsed.
         */
        public String getRemain_time() {
            return remain_time;
        }

        public void setRemain_time(String remain_time) {
            this.remain_time = remain_time;
        }
    }
}
