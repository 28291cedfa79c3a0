/*
 * Lists study phases, each with a numeric index, a lowercase string value and a display name.
 * Lookups by value or by index scan values() in declaration order and fall back to NONE when
 * nothing matches, so callers never get null.
 */
package com.vallenix.tutor.model.user;

public enum StudyPhase {
    NONE(0, "", "年级"),
    CHU_ZHONG(1, "chuzhong", "初中"),
    GAO_ZHONG(2, "gaozhong", "高中"),
    XIAO_XUE(3, "xiaoxue", "小学"),;

    private String value;
    private String name;
    private int index;

    StudyPhase(int index, String value, String name) {
        this.index = index;
        this.value = value;
        this.name = name;
    }

    public final int getIndex() {
        return index;
    }

    public final String getValue() {
        return value;
    }

    public final String getName() {
        return name;
    }

    /**
     * True for CHU_ZHONG and GAO_ZHONG only; XIAO_XUE and NONE give false.
     */
    public final boolean isHighSchool() {
        return this == CHU_ZHONG || this == GAO_ZHONG;
    }

    public final boolean isPrimary() {
        return this == XIAO_XUE;
    }

    /**
     * Matching ignores case, so "GaoZhong" returns GAO_ZHONG; a null argument matches nothing and
     * returns NONE.
     */
    public static StudyPhase fromValue(String value) {
        for (StudyPhase phase : values()) {
            if (phase.value.equalsIgnoreCase(value)) {
                return phase;
            }
        }
        return NONE;
    }

    public static StudyPhase fromIndex(int index) {
        for (StudyPhase phase : values()) {
            if (phase.index == index) {
                return phase;
            }
        }
        return NONE;
    }
}
