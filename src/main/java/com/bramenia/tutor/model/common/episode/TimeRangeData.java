/*
 * Base for data with a start and end time, where equality, hashing and ordering all use startTime
 * alone, so endTime never affects them.
 */
package com.bramenia.tutor.model.common.episode;

import com.vallenix.tutor.common.model.BaseData;

public class TimeRangeData extends BaseData implements Comparable<TimeRangeData> {
    public long endTime;
    public long startTime;

    public void copyTime(TimeRangeData timeRangeData) {
        this.startTime = timeRangeData.startTime;
        this.endTime = timeRangeData.endTime;
    }

    /**
     * Keeps only the low 32 bits of startTime.
     */
    public int hashCode() {
        return (int) this.startTime;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeRangeData)) {
            return false;
        }
        if (this.startTime != ((TimeRangeData) obj).startTime) {
            return false;
        }
        return true;
    }

    /**
     * Returns -1, 0 or 1 from a direct comparison, because subtracting the two longs and casting
     * to int could flip the sign for large gaps.
     */
    public int compareTo(TimeRangeData timeRangeData) {
        long startTime = this.startTime;
        long otherStartTime = timeRangeData.startTime;
        if (startTime > otherStartTime) {
            return 1;
        }
        return startTime < otherStartTime ? -1 : 0;
    }
}
