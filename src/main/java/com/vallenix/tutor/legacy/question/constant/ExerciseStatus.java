/*
 * Maps exercise states to integer codes, read back through getStatus: -1 for no answer, 0 for not
 * committed, 1 for committed.
 */
package com.vallenix.tutor.legacy.question.constant;

public enum ExerciseStatus {
    NO_ANSWER(-1),
    NOT_COMMITTED(0),
    COMMITTED(1);

    private final int status;

    private ExerciseStatus(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return this.status;
    }
}
