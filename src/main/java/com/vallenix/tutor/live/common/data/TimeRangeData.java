/*
 * Time span whose identity, hashing and ordering rest only on startTime. endTime takes no part in
 * equals, hashCode or compareTo, so two ranges with the same start are equal however they end.
 */
package com.vallenix.tutor.live.common.data;

public class TimeRangeData extends BaseData implements Comparable<TimeRangeData>{
    //起止时间
    public long startTime;
    public long endTime;
    
    public void copyTime(TimeRangeData timeRangeData) {
        this.startTime = timeRangeData.startTime;
        this.endTime = timeRangeData.endTime;
    }

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits of the long; equal start times still hash alike, which is
        // what the equals contract needs.
        return ((Long)startTime).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a TimeRangeData, including null, is not equal.
        if (!(obj instanceof TimeRangeData)) {
            return false;
        }
        TimeRangeData t = (TimeRangeData) obj;
        return startTime == t.startTime;
    }

    @Override
    public int compareTo(TimeRangeData another) {
        // Explicit comparisons avoid the overflow that subtracting two longs could cause.
        if (startTime > another.startTime) {
            return 1;
        }
        if (startTime < another.startTime) {
            return -1;
        }
        return 0;
    }
}
