/*
 * Models a response whose "data" object describes account balances, a list of withdrawal options
 * and related display strings. Gson binds res via @SerializedName("data") and all other fields by
 * their own names, so renaming a field stops that key from being parsed. Res mixes String amounts
 * with a boxed Integer lv, and the ResInfo rows in withdraw_list repeat that pattern with money,
 * type, lv and integral. Absent keys leave fields null, and withdraw_info_list is a separate list
 * of plain strings rather than objects.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WithdrawInfo extends BaseData {
        @SerializedName("data")
        public  Res res;

        public class Res implements Serializable {
        public String status;
        /**
         * Each element is one object of the JSON array withdraw_list; the field is null, not
         * empty, when the key is missing.
         */
        public  List<ResInfo>  withdraw_list;

        /**
         * Each array element must be a JSON string or number; a nested object or array element
         * makes Gson fail the whole parse, while numbers are read as their text.
         */
        public List<String> withdraw_info_list;
        public List<String> getWithdraw_info_list() {
            return withdraw_info_list;
        }

        public void setWithdraw_info_list(List<String> withdraw_info_list) {
            this.withdraw_info_list = withdraw_info_list;
        }

        public String account;

        /**
         * Amounts such as process_money, account_money, account_total and account_withdraw stay as
         * text, which keeps the formatting sent in the JSON, so any arithmetic needs parsing
         * first.
         */
        public String process_money;

        public String expect_date;

        public String account_money;

        public String account_total;

        public String account_withdraw;

        public String wx_nickname;

        public String is_bing_phone;

        /**
         * Boxed Integer, so it stays null when the key is absent and unboxing it into an int
         * without a check throws NullPointerException; a non-integer JSON value makes Gson fail
         * the parse.
         */
        public Integer lv;
        public String qrcode;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getProcess_money() {
            return process_money;
        }

        public void setProcess_money(String process_money) {
            this.process_money = process_money;
        }

        public String getExpect_date() {
            return expect_date;
        }

        public void setExpect_date(String expect_date) {
            this.expect_date = expect_date;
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

        public String getAccount_total() {
            return account_total;
        }

        public void setAccount_total(String account_total) {
            this.account_total = account_total;
        }

        public String getAccount_withdraw() {
            return account_withdraw;
        }

        public void setAccount_withdraw(String account_withdraw) {
            this.account_withdraw = account_withdraw;
        }

        public String getWx_nickname() {
            return wx_nickname;
        }

        public void setWx_nickname(String wx_nickname) {
            this.wx_nickname = wx_nickname;
        }

        public String getIs_bing_phone() {
            return is_bing_phone;
        }

        public void setIs_bing_phone(String is_bing_phone) {
            this.is_bing_phone = is_bing_phone;
        }

        public Integer getLv() {
            return lv;
        }

        public void setLv(Integer lv) {
            this.lv = lv;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public List<ResInfo> getWithdraw_list() {
            return withdraw_list;
        }

        public void setWithdraw_list(List<ResInfo> withdraw_list) {
            this.withdraw_list = withdraw_list;
        }

        /**
         * One entry of withdraw_list; as in Res, lv is a nullable Integer while money, type and
         * integral are strings, so comparing amounts means parsing money first.
         */
        public class ResInfo implements Serializable {
        public String  money;

        public String  type;

        public Integer  lv;
        public String  integral;

        public Integer getLv() {
            return lv;
        }

        public void setLv(Integer lv) {
            this.lv = lv;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }


}
}
