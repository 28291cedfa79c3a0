/*
 * Names the exercise kinds with their wire strings. toString returns the wire string, and toUrl
 * swaps underscores for dashes, so POSTCLASS gives post-class.
 */
package com.vallenix.tutor.legacy.question.data;

public enum ExerciseType {
    PRECLASS("pre_class"), INCLASS("in_class"), POSTCLASS("post_class"), EXAMPLE("example"), UNKNOW("unknow");
    private final String type;

    private ExerciseType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    public final String toString() {
        return this.type;
    }

    public final String toUrl() {
        return this.type.replace("_", "-");
    }

    /**
     * Matching is exact and case-sensitive. Null or any unmatched string throws
     * IllegalArgumentException rather than returning UNKNOW.
     */
    public static ExerciseType fromValue(String v) {
        for (ExerciseType type : ExerciseType.values()) {
            if (type.getType().equals(v)) {
                return type;
            }
        }
        throw new IllegalArgumentException("exercise type error:" + v + " correct type: pre_class in_class post_class");
    }
}
