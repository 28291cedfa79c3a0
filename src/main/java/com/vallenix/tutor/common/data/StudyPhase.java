/*
 * School phases, each with a lowercase key and a Chinese display name. NONE has an empty key and a
 * generic label.
 */
package com.vallenix.tutor.common.data;

public enum StudyPhase {

    XIAO_XUE("xiaoxue", "小学"),
    CHU_ZHONG("chuzhong", "初中"),
    GAO_ZHONG("gaozhong", "高中"),
    NONE("", "年级");

    private String value;
    private String name;

    StudyPhase(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Ignores case and never returns null. For example, "ChuZhong" gives CHU_ZHONG, while null or
     * unknown text falls through to NONE.
     */
    public static StudyPhase fromValue(String value) {
        for (StudyPhase phase : StudyPhase.values()) {
            if (phase.value.equalsIgnoreCase(value)) {
                return phase;
            }
        }
        return NONE;
    }
}
