/*
 * Gson puts the reply's "data" object into res through the SerializedName and fills challenge_id
 * and answer_info by field name, so answer_info's keys follow AnswerInfo. Every getter and setter
 * is a plain field access.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * challenge/apply reply. It travels to TiaozhanDatiActivity as a Serializable extra, so Res and
 * answer_info are Serializable too; answer_info is the run's first question.
 */
public class BaomTzBean extends BaseData {
    @SerializedName(value = "data")
    public Res res;

    public class Res implements Serializable {
        public String challenge_id;
        /**
         * This is null if the reply has no answer_info object.
         */
        public AnswerInfo answer_info;

        public String getChallenge_id() {
            return challenge_id;
        }

        public void setChallenge_id(String challenge_id) {
            this.challenge_id = challenge_id;
        }

        public AnswerInfo getAnswer_info() {
            return answer_info;
        }

        public void setAnswer_info(AnswerInfo answer_info) {
            this.answer_info = answer_info;
        }
    }
}
