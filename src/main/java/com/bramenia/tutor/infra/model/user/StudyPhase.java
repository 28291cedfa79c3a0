/*
 * Enumerates study phases, each with a numeric index, a lowercase key and a display label, and
 * maps a key or an index back to a phase with NONE as the fallback.
 */
package com.bramenia.tutor.infra.model.user;

/**
 * 学习阶段
 *
 */
public enum StudyPhase {
    NONE(0, "", "年级"),
    CHU_ZHONG(1, "chuzhong", "初中"),
    GAO_ZHONG(2, "gaozhong", "高中"),
    XIAO_XUE(3, "xiaoxue", "小学");

    private int index;
    private String value;
    private String name;

    StudyPhase(int index, String value, String name) {
        this.index = index;
        this.value = value;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * True only for CHU_ZHONG and GAO_ZHONG; XIAO_XUE and NONE give false.
     */
    public boolean isHighSchool() {
        return this == CHU_ZHONG || this == GAO_ZHONG;
    }
    
    public boolean isPrimary() {
        return this == XIAO_XUE;
    }

    /**
     * Matches case-insensitively, so "GaoZhong" gives GAO_ZHONG; null or an unknown key gives
     * NONE.
     */
    public static StudyPhase fromValue(String value) {
        for (StudyPhase phase : StudyPhase.values()) {
            if (phase.value.equalsIgnoreCase(value)) {
                return phase;
            }
        }
        return NONE;
    }

    /**
     * Unknown indexes, such as 5, fall back to NONE.
     */
    public static StudyPhase fromIndex(int index) {
        for (StudyPhase phase : StudyPhase.values()) {
            if (phase.index == index) {
                return phase;
            }
        }
        return NONE;
    }
}
