/*
 * Base for one-day schedule buckets, each identified by the start timestamp of its day; each
 * subclass decides whether its day has any entries.
 */
package com.vallenix.tutor.common.data.course;

import com.vallenix.tutor.common.data.BaseData;

public abstract class BaseDailySchedule extends BaseData {
    public long startDate;

    /**
     * Equality compares only startDate, across all subclasses, so a cart day and a student day for
     * the same date compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof BaseDailySchedule) {
            return ((BaseDailySchedule) o).startDate == startDate;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Casting the long to int keeps equal startDates hashing equally, which matches equals.
        return (int) startDate;
    }

    public abstract boolean hasSchedule();
}
