/*
 * Lifecycle states of an entrance exam with numeric ids and the text keys that EntranceExam and
 * EntranceExamDetail parse. Lookup returns UNKNOWN for anything unrecognised.
 */
package com.vallenix.tutor.data.exam;

import android.text.TextUtils;

public enum EntranceExamStatus {

    /**
     * Id -1 sets this fallback apart from the real states, which are numbered 1 to 4.
     */
    UNKNOWN(-1, "unknown"),
    NEW(1, "new"),
    REGISTERED(2, "registered"),
    COMMITTED(3, "committed"),
    COMPLETED(4, "completed");

    private int id;
    private String value;

    private EntranceExamStatus(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public final int getId() {
        return this.id;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Null skips the loop and yields UNKNOWN. Otherwise TextUtils.equals compares exactly and
     * case-sensitively, and the first match wins.
     */
    public static EntranceExamStatus fromValue(String value) {
        EntranceExamStatus enumStatus = UNKNOWN;
        if (value != null) {
            for (EntranceExamStatus status : EntranceExamStatus.values()) {
                if (TextUtils.equals(status.getValue(), value)) {
                    enumStatus = status;
                    break;
                }
            }
        }
        return enumStatus;
    }
}
