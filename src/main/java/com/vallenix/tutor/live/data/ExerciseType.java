/*
 * Maps each exercise category to its lowercase wire string. getType and toString both return that
 * string, toUrl gives a hyphenated form of it, and fromValue turns a string back into a constant.
 */
package com.vallenix.tutor.live.data;

public enum ExerciseType {
    PRECLASS("pre_class"),
    INCLASS("in_class"),
    POSTCLASS("post_class"),
    EXAMPLE("example"),
    SINGLE("single"),
    QUIZ("quiz"),
    UNKNOW("unknow");

    private final String type;

    ExerciseType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return this.type;
    }

    /**
     * Swaps every underscore for a hyphen, so "post_class" becomes "post-class". Values without
     * underscores come back unchanged.
     */
    public String toUrl() {
        return this.type.replace("_", "-");
    }

    /**
     * Matches each wire string exactly and case-sensitively. A null or unmatched value throws
     * rather than falling back to UNKNOW.
     */
    public static ExerciseType fromValue(String value) {
        for (ExerciseType type : values()) {
            if (type.getType().equals(value)) {
                return type;
            }
        }

        throw new IllegalArgumentException("exercise type error:" + value + " correct type: pre_class in_class post_class");
    }
}
