/*
 * A time-range slot with a status string and a checked flag. clone copies both fields plus the
 * time range, and isAppointed groups five of the status constants together.
 */
package com.vallenix.tutor.common.data.course;

import android.text.TextUtils;

import com.vallenix.tutor.common.data.TimeRangeData;

public class Schedule extends TimeRangeData {
    public static final String status_new = "new";
    public static final String status_open = "open";
    public static final String status_empty = "empty";
    public static final String status_pending = "pending";
    public static final String status_appointed = "appointed";
    public static final String status_appointed_by_me = "status_appointed_by_me";
    public static final String status_locked = "locked";
    public static final String status_amended = "amended";

    public String status;
    public boolean isChecked;

    /**
     * Builds a new Schedule instead of calling super.clone, so a subclass that doesn't override
     * this method comes back as a plain Schedule.
     */
    @Override
    public Schedule clone() {
        Schedule schedule = new Schedule();
        schedule.status = status;
        schedule.isChecked = isChecked;
        schedule.copyTime(this);
        return schedule;
    }

    /**
     * Returns true for appointed, status_appointed_by_me, pending, locked and amended; new, open,
     * empty, any other string and a null status return false.
     */
    public boolean isAppointed() {
        return TextUtils.equals(status, status_appointed)
                || TextUtils.equals(status, status_appointed_by_me)
                || TextUtils.equals(status, status_pending)
                || TextUtils.equals(status, status_locked)
                || TextUtils.equals(status, status_amended);
    }

}
