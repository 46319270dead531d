/*
 * Gson puts the reply's "data" object into res through the SerializedName and fills list,
 * rule_list and each ListInfo by field name. Every value is a string, so the level bounds min and
 * max must be parsed before a level is compared with them.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * challenge/reward-info: the reward table (list) and the rule lines (rule_list).
 */
public class ShuoMingBean extends BaseData {
    @SerializedName(value = "data")
    public Res res;

    public class Res implements Serializable {

        public List<ListInfo> list;
        /**
         * A plain list of strings, one rule line each, in the JSON's order. It is null if the key
         * is missing.
         */
        public List<String> rule_list;

        public List<ListInfo> getList() {
            return list;
        }

        public void setList(List<ListInfo> list) {
            this.list = list;
        }

        public List<String> getRule_list() {
            return rule_list;
        }

        public void setRule_list(List<String> rule_list) {
            this.rule_list = rule_list;
        }

        /**
         * Levels min to max earn num.
         */
        public class ListInfo implements Serializable {
            /**
             * min and max are text, so comparing them as strings would put "10" before "9".
             */
            public String min;
            public String max;
            public String num;

            public String getMin() {
                return min;
            }

            public void setMin(String min) {
                this.min = min;
            }

            public String getMax() {
                return max;
            }

            public void setMax(String max) {
                this.max = max;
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
