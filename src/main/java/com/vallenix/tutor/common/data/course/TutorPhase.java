/*
 * Study phases and exam targets with their text values, plus a lookup from text to constant.
 */
package com.vallenix.tutor.common.data.course;

import java.util.HashMap;

public enum TutorPhase {
    /**
     * 未知
     */
    UNKNOWN(0, "unknown"),
    /**
     * 初中
     */
	CHUZHONG(1, "chuzhong"),
    /**
     * 中考（非学段）
     */
    ZHONGKAO(2, "zhongkao"),
    /**
     * 高中
     */
    GAOZHONG(3, "gaozhong"),
    /**
     * 高考（非学段）
     */
    GAOKAO(4, "gaokao");

	private static HashMap<String, TutorPhase> VALUE2ENUM = new HashMap<String, TutorPhase>();

    static {
        for (TutorPhase phase : values()) {
            VALUE2ENUM.put(phase.getValue(), phase);
        }
    }

	private int num;
	private String value;

	public final String getValue() {
		return value;
	}

    /**
     * An unmatched or null string returns null, not UNKNOWN; only the text "unknown" maps to
     * UNKNOWN, and e.g. fromValue("gaokao") gives GAOKAO.
     */
    public static TutorPhase fromValue(String value) {
        return VALUE2ENUM.get(value);
    }

	private TutorPhase(int num, String value) {
		this.num = num;
		this.value = value;
	}
}
