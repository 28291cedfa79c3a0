/*
 * Maps the exercise type strings used in data to constants and renders them for URLs.
 */
package com.vallenix.tutor.data.other;

public enum ExerciseType {
    /** 课前练习 */
    PRECLASS("pre_class"),
    /** 课中练习 */
    INCLASS("in_class"),
    /** 课后练习 */
    POSTCLASS("post_class"),
    /** 课前范例 */
    EXAMPLE("example"),
    UNKNOW("unknow");

    private final String type;

    private ExerciseType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public final String toString() {
        return type;
    }

    public final String toUrl() {
        // Swaps underscores for hyphens, so pre_class becomes pre-class; unknow has no underscore
        // and is unchanged.
        return type.replace("_", "-");
    }

    public static ExerciseType fromValue(String value) {
        for (ExerciseType exerciseType : values()) {
            // Case-sensitive match; any other value, null included, ends in
            // IllegalArgumentException rather than UNKNOW.
            if (exerciseType.getType().equals(value)) {
                return exerciseType;
            }
        }
        throw new IllegalArgumentException(
                "exercise type error:" + value + " correct type: pre_class in_class post_class");
    }

}
