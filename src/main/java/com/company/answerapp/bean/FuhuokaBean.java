/*
 * Maps a JSON response whose "data" object contains an "answer_info" object that Gson deserializes
 * into AnswerInfo; either level is null when its key is missing.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FuhuokaBean extends BaseData{
    @SerializedName(value = "data")
    public Res res;

    public class Res implements Serializable{

        public AnswerInfo answer_info;

        public AnswerInfo getAnswer_info() {
            return answer_info;
        }

        public void setAnswer_info(AnswerInfo answer_info) {
            this.answer_info = answer_info;
        }
    }
}
