/*
 * Three subject groupings, each with a numeric value, a lookup name and a Chinese label; fromName
 * maps a lookup name back to its constant.
 */
package com.bramenia.tutor.model.common;

public enum Major {
    ALL_MAJOR(0, "allMajor", "全科目"),
    WENKE(1, "wenke", "文科"),
    LIKE(2, "like", "理科");

    private int value;
    /**
     * Separate from Enum.name(): WENKE.getName() returns "wenke", while WENKE.name() returns
     * "WENKE".
     */
    private String name;
    private String chinese;

    Major(int value, String name, String chinese) {
        this.value = value;
        this.name = name;
        this.chinese = chinese;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getChinese() {
        return chinese;
    }

    /**
     * Case-sensitive; returns null when nothing matches, and name must be non-null, because equals
     * is called on it.
     */
    public static Major fromName(String name) {
        for (Major major : Major.values()) {
            if (name.equals(major.getName())) {
                return major;
            }
        }
        return null;
    }
}
