/*
 * Maps each major to an int value, a lowercase key and a Chinese label.
 */
package com.vallenix.tutor.data.common;

public enum Major {
    ALL_MAJOR(0, "allMajor", "全科目"),
    WENKE(1, "wenke", "文科"),
    LIKE(2, "like", "理科"),
    ;
    private int value;
    /**
     * Distinct from Enum.name(): for WENKE, getName() returns "wenke" but name() returns "WENKE".
     */
    private String name;
    private String chinese;

    private Major(int value, String name, String chinese) {
        this.value = value;
        this.name = name;
        this.chinese = chinese;
    }

    public final int getValue() {
        return value;
    }

    public final String getName() {
        return name;
    }

    public final String getChinese() {
        return chinese;
    }

    /**
     * Case-sensitive match on the key. It returns null when nothing matches, and a null name
     * throws.
     */
    public static Major fromName(String name) {
        for (Major e : Major.values()) {
            if (name.equals(e.getName())) {
                return e;
            }
        }

        return null;
    }
}
