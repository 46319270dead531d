/*
 * Maps a JSON response whose "data" object carries this_account, rand_red and change_num strings
 * into the static DataDTO. With no SerializedName, Gson matches the private field named data to
 * the "data" key by its name.
 */
package com.company.answerapp.bean;

public class JieguoBean extends BaseData{

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can create it without an enclosing JieguoBean instance.
     */
    public static class DataDTO {

        private String this_account;
        private String rand_red;
        private String change_num;

        public String getRand_red() {
            return rand_red;
        }

        public void setRand_red(String rand_red) {
            this.rand_red = rand_red;
        }

        public String getChange_num() {
            return change_num;
        }

        public void setChange_num(String change_num) {
            this.change_num = change_num;
        }

        public String getThis_account() {
            return this_account;
        }

        public void setThis_account(String this_account) {
            this.this_account = this_account;
        }
    }
}
