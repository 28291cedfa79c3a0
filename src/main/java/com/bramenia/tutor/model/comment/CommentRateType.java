/*
 * Maps the four rating levels to an integer score and a lower-case string, and back from that
 * string. fromStr matches case-insensitively, while getDescFromValue matches exactly and gives a
 * Chinese label for three of the levels.
 */
package com.bramenia.tutor.model.comment;

public enum CommentRateType {

    INFERIOR(1, "inferior"),
    MEDIUM(2, "medium"),
    GOOD(3, "good"),
    ALL(4, "all");

    private final int score;
    private final String value;

    private CommentRateType(int score, String value) {
        this.score = score;
        this.value = value;
    }

    public int toInt() {
        return score;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns null for null or any unmatched string, since equalsIgnoreCase(null) is false for
     * every constant.
     */
    public static CommentRateType fromStr(String value) {
        for (CommentRateType type : CommentRateType.values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }

    public String getDesc() {
        return getDescFromValue(value);
    }

    /**
     * Exact, case-sensitive match: "good" gives 好评, but "Good" and "all" give "", as does
     * ALL.getDesc(). value must be non-null, because equals is called on it.
     */
    public static String getDescFromValue(String value) {
        if (value.equals(INFERIOR.getValue())) {
            return "差评";
        } else if (value.equals(MEDIUM.getValue())) {
            return "中评";
        } else if (value.equals(GOOD.getValue())) {
            return "好评";
        }
        return "";
    }
}
