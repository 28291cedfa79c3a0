/*
 * Lists exercise progress states, each with an int code from -1 to 3 and a camel-case string
 * value.
 */
package com.vallenix.tutor.common.data.course;

import java.util.HashMap;
import java.util.Map;

public enum ExerciseState {
    OMITTED(-1, "omitted"),
    EMPTY(0, "empty"),
    SHEET_CREATED(1, "sheetCreated"),
    EXERCISE_CREATED(2, "exerciseCreated"),
    EXERCISE_SUBMITTED(3, "exerciseSubmitted");

    /**
     * Filled by the static block once all constants exist, mapping each string value to its state.
     */
    private static final Map<String, ExerciseState> VALUE2ENUM = new HashMap<String, ExerciseState>();
    private int status;
    private String value;

    static {
        for (ExerciseState enums : ExerciseState.values()) {
            VALUE2ENUM.put(enums.getValue(), enums);
        }
    }

    private ExerciseState(int status, String value) {
        this.status = status;
        this.value = value;
    }

    /**
     * Returns the int code, for example -1 for OMITTED.
     */
    public final int getState() {
        return status;
    }

    public final String getValue() {
        return value;
    }
}
