/*
 * Schedule slot states, with checks that compare a raw status string against a constant's text.
 */
package com.vallenix.tutor.common.data;

import android.text.TextUtils;

public enum ScheduleStatus {
    CLOSED(-1, "closed"),
    OPEN(0, "open"),
    LOCKED(1, "locked"),
    APPOINTED(2, "appointed"),;

    private final int num;
    private final String value;

    ScheduleStatus(int num, String value) {
        this.num = num;
        this.value = value;
    }

    /**
     * TextUtils.equals accepts null, so a null status simply yields false, as it also does in
     * isAppointed.
     */
    public static boolean isLocked(String status) {
        return TextUtils.equals(status, LOCKED.value);
    }

    public static boolean isAppointed(String status) {
        return TextUtils.equals(status, APPOINTED.value);
    }
}
