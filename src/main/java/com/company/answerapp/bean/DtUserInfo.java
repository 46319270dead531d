/*
 * Gson fills data from the reply's "data" object and fills the DataDTO fields by their JSON key
 * names; the getters and setters only read and write the fields. Every value, balances and flags
 * included, is a string. So account_money and lv need parsing before any arithmetic, and the bind
 * flags are compared as text. DataDTO is a static nested class, so it can be built and serialized
 * without an outer DtUserInfo instance.
 */
package com.company.answerapp.bean;

import java.io.Serializable;

/**
 * user-center/info: the signed-in user's profile, balances and bindings.
 */
public class DtUserInfo extends BaseData {

    /**
     * No SerializedName: Gson matches the JSON key "data" by this field's name.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {

        /**
         * The field names are the JSON keys, so renaming one without adding a SerializedName stops
         * Gson from filling it.
         */
        private String nickname;
        private String avatar;
        private String account;
        /**
         * The balance is kept as text exactly as sent; no rounding or number conversion happens in
         * this bean.
         */
        private String account_money;
        private String lv;
        /** "0" means WeChat is not bound; wx_name is read otherwise. */
        private String bind_wx;
        private String wx_name;
        /** "1" means a phone is bound. */
        private String bind_phone;
        /**
         * This is null when the reply has no phone key.
         */
        private String phone;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccount_money() {
            return account_money;
        }

        public void setAccount_money(String account_money) {
            this.account_money = account_money;
        }

        public String getLv() {
            return lv;
        }

        public void setLv(String lv) {
            this.lv = lv;
        }

        public String getBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(String bind_wx) {
            this.bind_wx = bind_wx;
        }

        public String getWx_name() {
            return wx_name;
        }

        public void setWx_name(String wx_name) {
            this.wx_name = wx_name;
        }

        public String getBind_phone() {
            return bind_phone;
        }

        public void setBind_phone(String bind_phone) {
            this.bind_phone = bind_phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
