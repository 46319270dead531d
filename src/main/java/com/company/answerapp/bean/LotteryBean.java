/*
 * Plain holder for two Strings, click_key and draw_key; it extends no base class and is not
 * Serializable.
 */
package com.company.answerapp.bean;

public class LotteryBean {
    public String click_key;
    public String draw_key;

    public String getDraw_key() {
        return draw_key;
    }

    public void setDraw_key(String draw_key) {
        this.draw_key = draw_key;
    }

    public String getClick_key() {
        return click_key;
    }

    public void setClick_key(String click_key) {
        this.click_key = click_key;
    }
}
