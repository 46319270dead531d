/*
 * Maps a JSON response whose "data" object holds two arrays, day_list and week_list, each
 * deserialized into a List of PubBangdan using the field's generic type. A missing array leaves
 * its list null and an empty one gives an empty list.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaihangBangBeana extends BaseData {
    @SerializedName(value = "data")
    public Res res;

    public class Res implements Serializable{

        public List<PubBangdan> day_list;
        public List<PubBangdan> week_list;

        public List<PubBangdan> getDay_list() {
            return day_list;
        }

        public void setDay_list(List<PubBangdan> day_list) {
            this.day_list = day_list;
        }

        public List<PubBangdan> getWeek_list() {
            return week_list;
        }

        public void setWeek_list(List<PubBangdan> week_list) {
            this.week_list = week_list;
        }
    }

}
