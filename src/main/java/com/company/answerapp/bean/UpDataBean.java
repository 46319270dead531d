/*
 * Models a response whose "data" object wraps an upgrade block with updatemode, address and
 * illustrate, all kept as Strings. Gson binds res through @SerializedName("data") and the rest by
 * field name, setting the private Upgrade fields reflectively; missing keys leave nulls.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpDataBean extends BaseData {
    @SerializedName("data")
    public  Res res;
    public class Res implements Serializable {
        /**
         * Null when the payload has no upgrade object, so callers check it before reading it.
         */
        public Upgrade upgrade;

        public Upgrade getUpgrade() {
            return upgrade;
        }

        public void setUpgrade(Upgrade upgrade) {
            this.upgrade = upgrade;
        }

        public class Upgrade implements Serializable{
            private String updatemode;
            private String address;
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
    }
}
