/*
 * Gson reads the JSON "data" object into res through the SerializedName, then fills self and
 * rank_list by field name. Self holds the signed-in user's avatar, rank, nickname and level.
 * ResList holds nickname, level and avatar and, unlike Self, has no rank field. All values are
 * strings, so rank and level must be parsed before any arithmetic.
 */
package com.company.answerapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * challenge/rank: the user's own place (self) and the ranking list.
 */
public class BangDanBean extends BaseData {
    @SerializedName(value = "data")
    public Res res;

    public class Res implements Serializable {

        /**
         * self is null when the reply has no self object, so read it only after a null check.
         */
        public Self self;
        /**
         * This is null when the reply has no rank_list key, while an empty JSON array gives an
         * empty list.
         */
        public List<ResList> rank_list;

        public Self getSelf() {
            return self;
        }

        public void setSelf(Self self) {
            this.self = self;
        }

        public List<ResList> getRank_list() {
            return rank_list;
        }

        public void setRank_list(List<ResList> rank_list) {
            this.rank_list = rank_list;
        }

        public class Self implements Serializable {
            public String avatar;
            public String rank;
            public String nickname;
            public String level;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }
        }

        /**
         * It has the same three fields as PubBangdan but is a separate type, so one cannot stand
         * in for the other without copying.
         */
        public class ResList implements Serializable {
            public String nickname;
            public String level;
            public String avatar;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
