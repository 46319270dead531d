/*
 * Serializable value holding three strings and an int, built through the four-argument constructor
 * and changed later through the setters.
 */
package com.company.answerapp.bean;

import java.io.Serializable;

public class RedListBean implements Serializable {
    private String name;
    private String redName;
    private String redInfo;
    /**
     * Holds an int, not a URL string, despite its name.
     */
    private int imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRedName() {
        return redName;
    }

    public void setRedName(String redName) {
        this.redName = redName;
    }

    public String getRedInfo() {
        return redInfo;
    }

    public void setRedInfo(String redInfo) {
        this.redInfo = redInfo;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The only constructor takes all four values, so there is no no-argument constructor for code
     * that needs one.
     */
    public RedListBean(String name, String redName, String redInfo, int imageUrl) {
        this.name = name;
        this.redName = redName;
        this.redInfo = redInfo;
        this.imageUrl = imageUrl;
    }
}
