/*
 * Holds a start and end time pair whose identity and ordering depend only on startTime. equals,
 * hashCode and compareTo all ignore endTime, so two ranges with the same start but different ends
 * count as equal and collapse into one entry in hash or sorted sets.
 */
package com.vallenix.tutor.common.model;

/**
 * Date Range Base data
 */
public class TimeRangeData extends BaseData implements Comparable<TimeRangeData>
{
    public long startTime;
    public long endTime;

    /**
     * Copies both bounds as plain values; a null argument throws NullPointerException.
     */
    public void copyTime(TimeRangeData dateRangeData)
    {
        this.startTime = dateRangeData.startTime;
        this.endTime = dateRangeData.endTime;
    }

    @Override
    public int hashCode()
    {
        // The long is truncated to int, so distinct starts can share a hash code; equals still
        // compares the full long value.
        return (int) startTime;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeRangeData)) {
            return false;
        }
        TimeRangeData that = (TimeRangeData) o;
        return this.startTime == that.startTime;
    }

    @Override
    public int compareTo(TimeRangeData another)
    {
        if (this.startTime > another.startTime) {
            return 1;
        } else if (this.startTime < another.startTime) {
            return -1;
        } else {
            return 0;
        }
    }
}
