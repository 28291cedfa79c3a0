/*
 * One row of a live ranking list: rank numbers, an avatar flag and avatar id, a nickname, a score
 * held as text, and a score type. The score type is stored as its string value and converted
 * through ScoreType.fromValue on every read, so an unknown or missing value gives null.
 */
package com.vallenix.tutor.live.data.stimulation.liveRank;

import com.vallenix.tutor.live.common.data.BaseData;

public class LiveRankItem extends BaseData {
    public enum ScoreType {
        TEXT(1, "text"),
        SCORE(2, "score"),
        REWARD(3, "reward");

        private int id;
        private String value;

        private ScoreType(int id, String value) {
            this.id = id;
            this.value = value;
        }

        /**
         * Scans the three constants in order and returns null when no id matches; for example,
         * fromId(4) gives null.
         */
        public static ScoreType fromId(int id) {
            for (ScoreType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Matching is case-sensitive, so "Score" gives null. A null value also gives null, because
         * equals is called on the constant's own string.
         */
        public static ScoreType fromValue(String value) {
            for (ScoreType type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    private int ordinal;
    private int effectiveOrdinal;
    private boolean showAvatar;
    private String avatarId;
    private String nickname;
    private String score;

    private String scoreType;

    public int getOrdinal() {
        return ordinal;
    }

    public int getEffectiveOrdinal() {
        return effectiveOrdinal;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getScore() {
        return score;
    }

    /**
     * A fresh lookup on each call; the parsed result is not cached.
     */
    public ScoreType getScoreType() {
        return ScoreType.fromValue(scoreType);
    }

}
