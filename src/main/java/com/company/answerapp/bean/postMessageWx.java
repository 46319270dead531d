/*
 * Wraps a WXUserInfo reference passed in at construction; the field stays public and can be
 * reassigned.
 */
package com.company.answerapp.bean;

public class postMessageWx {
    public WXUserInfo wxUserInfo;

    public postMessageWx(WXUserInfo wxUserInfo) {
        this.wxUserInfo = wxUserInfo;
    }
}
