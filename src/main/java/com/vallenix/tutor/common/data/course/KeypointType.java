/*
 * Knowledge point levels, each with a numeric type and a text name, plus lookups from the number.
 */
package com.vallenix.tutor.common.data.course;

import java.util.HashMap;
import java.util.Map;

/**
 * 知识点类型
 *
 */
public enum KeypointType {
	UNSPECIFIED(0, "unspecified"),TEXTBOOK(11, "textbook"),
	UNIT(21, "unit"), CHAPTER(31, "charter"), SECTION(41, "section"),
	KNOWLEDGE(51, "knowledge"), PARADIGM(61, "paradigm");

	private static final Map<Integer, String> id2Name = new HashMap<Integer, String>();

    static {
        for (KeypointType value : KeypointType.values()) {
            id2Name.put(value.getType(), value.getTypeName());
        }
    }

	private final int type;
	private final String typeName;

	public final int getType() {
		return type;
	}

	public final String getTypeName() {
		return typeName;
	}

	private KeypointType(int type, String typeName) {
		this.type = type;
		this.typeName = typeName;
	}

	/**
	 * Reads the map built at class load; an unknown id returns null, e.g. toName(31) gives
	 * "charter" and toName(5) gives null.
	 */
	public static String toName(int typeId) {
		return id2Name.get(typeId);
	}

	/**
	 * Unlike toName, this scans values() and throws IllegalArgumentException for an unknown id.
	 */
	public static KeypointType fromValue(int typeId) {
		for (KeypointType type : KeypointType.values()) {
			if (type.getType() == typeId) {
				return type;
			}
		}
		throw new IllegalArgumentException();
	}
}
