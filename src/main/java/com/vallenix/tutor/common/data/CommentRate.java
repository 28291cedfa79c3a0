/*
 * Comment rating levels, each paired with a score from 1 to 4 and a lowercase key. The static
 * block builds lookup tables by score and by key once, when the enum loads.
 */
package com.vallenix.tutor.common.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论星级
 */
public enum CommentRate {

    INFERIOR(1, "inferior"),
    MEDIUM(2, "medium"),
    GOOD(3, "good"),
    ALL(4, "all");

    private final int score;
    private final String value;

    CommentRate(int score, String value) {
        this.score = score;
        this.value = value;
    }

    public final int toInt() {
        return this.score;
    }

    public final String getValue() {
        return this.value;
    }

    private static final Map<Integer, CommentRate> INT2VALUE = new HashMap<Integer, CommentRate>();
    private static final Map<String, CommentRate> STR2VALUE = new HashMap<String, CommentRate>();

    static {
        for (CommentRate c : CommentRate.values()) {
            INT2VALUE.put(c.toInt(), c);
            STR2VALUE.put(c.getValue(), c);
        }
    }

    /**
     * Exact match on the key. For example, "all" gives ALL, while "Good" or any unknown text gives
     * null.
     */
    public static CommentRate fromStr(String value) {
        return STR2VALUE.get(value);
    }

    /**
     * value must not be null, because equals is called on it. "all" and any unmatched key give an
     * empty string. For example, "medium" gives "中评".
     */
    public static String getDescFromValue(String value) {
        return value.equals(INFERIOR.getValue()) ? "差评" : value.equals(MEDIUM.getValue()) ? "中评" : value.equals(GOOD.getValue()) ? "好评" : "";
    }

}
