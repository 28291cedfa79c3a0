/*
 * Exercise kinds, each tied to its lowercase wire string. toString returns that string, and
 * fromValue maps it back.
 */
package com.vallenix.tutor.data;

public enum ExerciseType {

    PRECLASS("pre_class"),
    INCLASS("in_class"),
    POSTCLASS("post_class"),
    EXAMPLE("example"),
    UNKNOW("unknow");

    private final String type;

    private ExerciseType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    @Override
    public final String toString() {
        return this.type;
    }

    /**
     * Matches exactly and case-sensitively: "in_class" gives INCLASS. "IN_CLASS", null or any
     * other text throws IllegalArgumentException.
     */
    public static ExerciseType fromValue(final String value) {
        ExerciseType[] arr = ExerciseType.values();
        for (ExerciseType type : arr) {
            if (type.getType().equals(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException("exercise type error:" + value + " correct type: pre_class in_class post_class");
    }
}
