/*
 * Gson reads the reply's "data" object into res through the SerializedName, then fills list and
 * each ListInfo by field name. Res and ListInfo are inner classes that hold only strings and
 * lists, and all access goes through plain getters and setters.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * index/billboard: the welfare list.
 */
public class NewFuliBean extends BaseData {
    @SerializedName(value = "data")
    public Res res;

    public class Res implements Serializable {

        /**
         * This is null when the reply has no list key. An empty JSON array gives an empty list,
         * and entries keep the JSON order.
         */
        public List<ListInfo> list;

        public List<ListInfo> getList() {
            return list;
        }

        public void setList(List<ListInfo> list) {
            this.list = list;
        }

        /**
         * name is the caption, link the image URL, url the page opened in the browser.
         */
        public class ListInfo implements Serializable {
            public String name;
            public String link;
            public String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
