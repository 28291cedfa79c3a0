/*
 * Converts integer section-type codes to enum constants and back. The codes are not contiguous
 * (26–29, 31 and 33–41 are unused), so lookup goes through a map built once when the class loads
 * rather than through ordinals. Any unrecognised code maps to UNKNOWN.
 */
package com.vallenix.tutor.live.engine.lecture.common;

import java.util.HashMap;
import java.util.Map;

public enum KeynoteSectionVOType {
    UNKNOWN(0),
    TITLE(1),
    PRECLASS_REPORT(2),
    ZHONGKAO_STATISTICS(3),
    AGENDA(4),
    SUMMARY(5),
    IMAGE(6),
    KEYPOINT_DESC(7),
    QUESTION(8),
    TYPICAL_QUESTION_SET(9),
    START_EXERCISE(10),
    EXERCISE_QUESTION_SET(11),
    EXERCISE_REPORT(12),
    EXERCISE_SOLUTION_SET(13),
    EXERCISE(14),
    GAOKAO_EXPRESS(15),
    GAOKAO_STATISTICS(16),
    QUESTION_WITH_SOLUTION_SET(17),
    UPLOAD_RESOURCE(18),
    ALL_CORRECT(19),
    KNOWLEDGE_DIAGRAM(20),
    KNOWLEDGE(21),
    PARADIGM(22),
    KNOWLEDGE_SET(23),
    PARADIGM_SET(24),
    TIME_DISTRIBUTION(25),
    WEB_APP(30),
    RECITE(32),
    DYNAMIC_APP(42),
    MULTIPLE_APP_ONE_PAGE(43);

    private final int value;
    private static final Map<Integer, KeynoteSectionVOType> INT2VALUE = new HashMap<Integer, KeynoteSectionVOType>();

    static {
        for (KeynoteSectionVOType enumValue : KeynoteSectionVOType.values()) {
            INT2VALUE.put(enumValue.toInt(), enumValue);
        }
    }

    KeynoteSectionVOType(int value) {
        this.value = value;
    }

    public final int toInt() {
        return value;
    }

    /**
     * For example, fromInt(30) returns WEB_APP, while fromInt(26) and fromInt(-5) return UNKNOWN.
     */
    public static KeynoteSectionVOType fromInt(int value) {
        if (INT2VALUE.containsKey(value)) {
            return INT2VALUE.get(value);
        }
        return UNKNOWN;
    }
}
