/*
 * Base for one day's schedule entry whose identity is its startDate, with a selection flag;
 * subclasses decide hasSchedule.
 */
package com.bramenia.tutor.infra.calendar;

import com.vallenix.tutor.common.model.BaseData;

public abstract class BaseDailySchedule extends BaseData {
    public long startDate;

    private boolean isSelected;

    @Override
    public boolean equals(Object object) {
        // Two entries are equal when their startDate matches; any other object falls back to
        // inherited equality.
        if (object instanceof BaseDailySchedule) {
            return ((BaseDailySchedule) object).startDate == startDate;
        }
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        return (int) startDate;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public abstract boolean hasSchedule();
}
