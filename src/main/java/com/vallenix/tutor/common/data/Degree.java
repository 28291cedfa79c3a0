/*
 * Education degrees, each with a numeric code from 1 to 5 and a string key. The static block fills
 * two maps once so that either form converts back to a constant. getDegreeDesc turns a constant
 * into its Chinese label.
 */
package com.vallenix.tutor.common.data;

import java.util.HashMap;
import java.util.Map;

////////////////////////////////////////
// 					  - 学历相关
////////////////////////////////////////
public enum Degree {
	OTHER(1, "other"),
	JUNIOR_COLLEGE(2, "juniorCollege"),
	UNDERGRADUATE(3, "undergraduate"),
	MASTER(4, "master"),
	DOCTOR(5, "doctor");

	private final int num;
	private final String value;

	Degree(int num, String value) {
		this.num = num;
		this.value = value;
	}

	public final int toInt() {
		return this.num;
	}

	public final String toVO() {
		return this.value;
	}

	private static final Map<Integer, Degree> INT2VALUE = new HashMap<Integer, Degree>();
	private static final Map<String, Degree> STR2VALUE = new HashMap<String, Degree>();
	static {
		for(Degree c : Degree.values()) {
			INT2VALUE.put(c.toInt(), c);
			STR2VALUE.put(c.toVO(), c);
		}
	}

	/**
	 * Returns null for a code outside 1 to 5, for example fromInt(0) or fromInt(6).
	 */
	public static Degree fromInt(int num){
		return INT2VALUE.get(num);
	}

	/**
	 * The match is case-sensitive: "master" gives MASTER, while "Master" or null gives null.
	 */
	public static Degree fromString(String value){
		return STR2VALUE.get(value);
	}

    /**
     * Both a null degree and OTHER give an empty string. For example, UNDERGRADUATE gives "本科" and
     * DOCTOR gives "博士".
     */
    public static String getDegreeDesc(Degree degree) {
        String desc = "";
        if (degree == null) {
            return desc;
        }
        switch (degree) {
			case OTHER:
                desc = "";
				break;
			case JUNIOR_COLLEGE:
                desc = "大专";
				break;
			case UNDERGRADUATE:
                desc = "本科";
				break;
			case MASTER:
                desc = "硕士";
				break;
			case DOCTOR:
                desc = "博士";
				break;
        }
        return desc;
    }
}
