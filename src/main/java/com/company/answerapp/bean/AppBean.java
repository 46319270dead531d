/*
 * Models a JSON response whose "data" object carries app-level settings as text values under fixed
 * keys, plus an optional nested upgrade object. Gson fills res from the "data" key, then fills Res
 * from that object's keys and Upgrade from its "upgrade" key, matching field names to keys by
 * default. Every leaf value is kept as a String, so callers that need numbers or flags must parse
 * them and handle null when a key is absent. The getters and setters read and write the same
 * fields that are also public, so either route sees the same value.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppBean extends BaseData {
    /**
     * The annotation binds the JSON key "data" to this field; without it Gson would look for a key
     * named "res" and leave the field null.
     */
    @SerializedName(value = "data")
    public Res res;
    
    /**
     * Its fields are private, so outside code reads them only through the accessors, while Gson
     * sets them directly by reflection using the field names as keys.
     */
    public class Upgrade implements Serializable{
        
        private String address;
        private String updatemode;
        private String illustrate;

        public String getUpdatemode() {
            return updatemode;
        }

        public void setUpdatemode(String updatemode) {
            this.updatemode = updatemode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIllustrate() {
            return illustrate;
        }

        public void setIllustrate(String illustrate) {
            this.illustrate = illustrate;
        }
    }
    
    /**
     * Each field name doubles as the JSON key Gson reads, so renaming a field breaks the mapping
     * unless a SerializedName is added; fields whose key is missing stay null.
     */
    public class Res implements Serializable{
        public String agreement;
        public String agreement_user;
        public String agreement_ys;
        public String website;
        public String qq_group;
        public String qq_group_key;
        public String power_max;
        public String power_exchange;
        public String extra_red;
        public String version_review_status;
        public String webview;
        /**
         * Null when the response has no "upgrade" object, so check it before calling its getters.
         */
        public Upgrade upgrade;

        public Upgrade getUpgrade() {
            return upgrade;
        }

        public void setUpgrade(Upgrade upgrade) {
            this.upgrade = upgrade;
        }

        public String getVersion_review_status() {
            return version_review_status;
        }

        public void setVersion_review_status(String version_review_status) {
            this.version_review_status = version_review_status;
        }

        public String getWebview() {
            return webview;
        }

        public void setWebview(String webview) {
            this.webview = webview;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public String getAgreement_user() {
            return agreement_user;
        }

        public void setAgreement_user(String agreement_user) {
            this.agreement_user = agreement_user;
        }

        public String getAgreement_ys() {
            return agreement_ys;
        }

        public void setAgreement_ys(String agreement_ys) {
            this.agreement_ys = agreement_ys;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getQq_group() {
            return qq_group;
        }

        public void setQq_group(String qq_group) {
            this.qq_group = qq_group;
        }

        public String getQq_group_key() {
            return qq_group_key;
        }

        public void setQq_group_key(String qq_group_key) {
            this.qq_group_key = qq_group_key;
        }

        public String getPower_max() {
            return power_max;
        }

        public void setPower_max(String power_max) {
            this.power_max = power_max;
        }

        public String getPower_exchange() {
            return power_exchange;
        }

        public void setPower_exchange(String power_exchange) {
            this.power_exchange = power_exchange;
        }

        public String getExtra_red() {
            return extra_red;
        }

        public void setExtra_red(String extra_red) {
            this.extra_red = extra_red;
        }
    }
    
}
