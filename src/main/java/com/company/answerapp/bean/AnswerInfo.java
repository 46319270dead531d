/*
 * Holds one challenge question as Gson fills it from a reply. Because both it and its options are
 * Serializable, it can travel inside an Intent or Bundle extra with the BaomTzBean reply. The
 * getters and setters only read and write the fields. Nothing checks or converts the values, so
 * countdown and level stay text and callers must parse them.
 */
package com.company.answerapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One challenge question (challenge/apply, challenge/answer, challenge/resurrect). The keys match
 * TimuBean.Res.PageInfo (answer_id, title, countdown, options[value, is_right]), so a Gson round
 * trip turns it into a PageInfo for DatiAdapter; level is the challenge level and has no
 * counterpart there. All values are strings.
 */
public class AnswerInfo implements Serializable {
    /**
     * The field names are the JSON keys, so renaming one breaks both parsing and the PageInfo
     * round trip.
     */
    private String answer_id;
    private String title;
    private String countdown;
    private String level;
    /**
     * Gson leaves options null when the reply has no options key.
     */
    private List<Options> options;

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<Options> getOptions() {
        return options;
    }

    public void setOptions(List<Options> options) {
        this.options = options;
    }

    /**
     * One answer choice; is_right is "1" for the right one.
     */
    public static class Options implements Serializable {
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
