/*
 * Bundles a type code, an untyped payload and several display and payment strings into one
 * Serializable value filled by the constructor.
 */
package com.company.answerapp.bean;

import java.io.Serializable;

public class ChannelModel implements Serializable {

    public final static int ONE = 1001;
    public final static int TWO = 1002;
    public final static int THREE = 1003;
    public final static int FOUR = 1004;
    public int type;
    public String oneTowStr;//第一项
    public String towStr;
    public String threStr;
    public String payMoney;
    public String payId;
    public int imgSrc;
    public Object data;

    /**
     * Five String parameters sit side by side, so a swapped argument still compiles; pass them in
     * the order oneTowStr, towStr, threStr, payMoney, payId, and note that type is not checked
     * against ONE to FOUR.
     */
    public ChannelModel(int type, Object data, String oneTowStr, String towStr, String threStr, String payMoney, String payId, int imgSrc) {
        this.type = type;
        this.data = data;
        this.oneTowStr = oneTowStr;
        this.towStr = towStr;
        this.threStr = threStr;
        this.payMoney = payMoney;
        this.payId = payId;
        this.imgSrc = imgSrc;
    }

}
