/*
 * Reward hint after a submission: text, a read flag, points and a type string that getType parses
 * into RewardType on each call.
 */
package com.vallenix.tutor.data.common;

import com.vallenix.tutor.common.data.BaseData;

/**
 * 提交成功奖励细节提示数据.
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class RewardTip extends BaseData {

    /**
     * 奖励类型.
     */
    public enum RewardType {
        /**
         * "unknown" is itself a matchable value, so both it and unmatched strings end up as
         * UNKNOWN.
         */
        UNKNOWN("unknown"),
        /**
         * 练习提交
         */
        SUBMIT("submit"),
        /**
         * 问题解答
         */
        GRADE("grade"),
        ;

        String value;

        RewardType(String value) {
            this.value = value;
        }
        /**
         * Case-insensitive; null or unmatched strings, such as "bonus", give UNKNOWN.
         */
        public static RewardType fromString(String value) {
            for (RewardType type : values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * 奖励详情提示语句
     */
    private String beforeScoreText;

    /**
     * 是否已读
     */
    private boolean read;

    /**
     * 按照奖励规则获得的积分
     */
    private int    score;

    /**
     * 奖励类型.
     * @see RewardType
     */
    private String type;

    // Getter names differ from the fields: getHint reads beforeScoreText and getNum reads score.
    public String getHint() {
        return beforeScoreText;
    }

    public boolean isRead() {
        return read;
    }

    public int getNum() {
        return score;
    }

    public RewardType getType() {
        return RewardType.fromString(this.type);
    }
}
