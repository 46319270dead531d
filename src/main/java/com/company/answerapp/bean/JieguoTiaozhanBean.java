/*
 * Maps a JSON response whose "data" object carries a result, a level, an answer_info object and
 * three resurrect_ strings into DataDTO. Gson finds the private field data by its name and fills
 * the nested AnswerInfo from the "answer_info" key. All other values stay Strings, so values used
 * as numbers must be parsed, and any of them is null when its key is absent.
 */
package com.company.answerapp.bean;

import java.io.Serializable;

public class JieguoTiaozhanBean extends BaseData{

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so it can be built without an outer instance and passed on by Java
     * serialization; a non-null answer_info must itself be serializable or writing this object
     * fails with NotSerializableException.
     */
    public static class DataDTO implements Serializable{

        private AnswerInfo answer_info;
        private String result;
        private String level;
        private String resurrect_video_num;
        private String resurrect_video_key;
        private String resurrect_card_num;

        public String getResurrect_video_key() {
            return resurrect_video_key;
        }

        public void setResurrect_video_key(String resurrect_video_key) {
            this.resurrect_video_key = resurrect_video_key;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getResurrect_card_num() {
            return resurrect_card_num;
        }

        public void setResurrect_card_num(String resurrect_card_num) {
            this.resurrect_card_num = resurrect_card_num;
        }

        public String getResurrect_video_num() {
            return resurrect_video_num;
        }

        public void setResurrect_video_num(String resurrect_video_num) {
            this.resurrect_video_num = resurrect_video_num;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public AnswerInfo getAnswer_info() {
            return answer_info;
        }

        public void setAnswer_info(AnswerInfo answer_info) {
            this.answer_info = answer_info;
        }

    }
}
