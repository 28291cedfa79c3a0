/*
 * Lists episode categories, each with a numeric code, a string value and a display description. A
 * static block fills two lookup maps from values(), so fromInt and fromValue are map lookups
 * rather than scans. The enum also picks the room activity class that opens a category.
 */
package com.vallenix.tutor.live.common.data.course;

import com.vallenix.tutor.live.highschool.large.HLargeLiveActivity;
import com.vallenix.tutor.live.highschool.large.HLargeReplayActivity;
import com.vallenix.tutor.live.highschool.small.HSmallReplayActivity;

import java.util.HashMap;
import java.util.Map;

public enum EpisodeCategory {
    @Deprecated
    tutorial(1, "tutorial", "１对１辅导"),
    @Deprecated
    serial(6, "serial", "系列１对１"),
    @Deprecated
    lecture(2, "lecture", "专题课"),
    @Deprecated
    season( 3, "season", "学期班课"),
    solution(5, "solution", "小猿搜题视频讲解"),
    lesson(8, "lesson", "名师班课"),
    @Deprecated
    small(9, "small", "小学英语"),
    unknown(-1, "unknown", ""),;

    private static final Map<Integer, EpisodeCategory> INT2VALUE = new HashMap<Integer, EpisodeCategory>();
    private static final Map<String, EpisodeCategory> VALUE2ENUM = new HashMap<String, EpisodeCategory>();

    static {
        for (EpisodeCategory c : values()) {
            INT2VALUE.put(c.toInt(), c);
            VALUE2ENUM.put(c.getValue(), c);
        }
    }

    private final int num;
    private final String value;
    private final String desc;

    private EpisodeCategory(int num, String value, String desc) {
        this.num = num;
        this.value = value;
        this.desc = desc;
    }

    public int toInt() {
        return this.num;
    }

    public String getValue() {
        return this.value;
    }

    public static EpisodeCategory fromInt(int n) {
        // Returns null for an unlisted code, unlike fromValue, which falls back to unknown.
        return INT2VALUE.get(n);
    }

    public static EpisodeCategory fromValue(String v) {
        EpisodeCategory c = VALUE2ENUM.get(v);
        return (c == null) ? unknown : c;
    }

    public String getDesc() {
        return desc;
    }
    
    /**
     * The three large-class categories map to the large live or replay activity; small has only a
     * replay activity, and every other category, including unknown, returns null.
     */
    public static Class getTargetRoomClass(EpisodeCategory category, boolean isLive) {
        switch(category) {
        case lecture:
        case season:
        case lesson:
            return isLive ? HLargeLiveActivity.class : HLargeReplayActivity.class;
        case small:
            return isLive ? null : HSmallReplayActivity.class;
        default:
            return null;
        }
        
    }
}
