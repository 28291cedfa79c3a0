package com.vallenix.tutor.common.data.course;

import java.util.Map;

/**
 * Slots for one day, keyed by start time, so two slots with the same start time keep only the
 * later one.
 */
public class TeacherDailySchedule extends BaseDailySchedule {
    public int state;

    /**
     * <pre>
     * key = {@link Schedule}#startTime
     * value =  {@link Schedule}
     * </pre>
     */
    public Map<Long, Schedule> times;

    @Override
    public boolean hasSchedule() {
        return times != null && !times.isEmpty();
    }
}
