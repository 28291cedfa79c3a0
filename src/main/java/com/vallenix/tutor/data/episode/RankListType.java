/*
 * Names the kinds of rank list, each with the string used to match it and a display description
 * that all three share.
 */
package com.vallenix.tutor.data.episode;

public enum RankListType {

    /**
     * 未知类型
     */
    unknown("unknown", "排行榜"),
    /**
     * 课程排行榜
     */
    lessonRanking("lessonRanking", "排行榜"),
    /**
     * 奖励排行榜
     */
    rewardRanking("rewardRanking", "排行榜");

    private String value;
    private String desc;

    RankListType(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public final String getValue() {
        return this.value;
    }


    public final String getDesc() {
        return this.desc;
    }


    /**
     * Exact, case-sensitive match on value; null or unmatched input returns unknown, never null,
     * so "rewardRanking" gives rewardRanking and "ranking" gives unknown.
     */
    public static RankListType fromValue(String value) {
        for (RankListType rankListType : RankListType.values()) {
            if (rankListType.getValue().equals(value)) {
                return rankListType;
            }
        }

        return unknown;
    }

}
