/*
 * Base for records keyed by a time range. Equality, hashing and ordering all use startTime alone
 * and ignore endTime.
 */
package com.vallenix.tutor.common.data;

/**
 * 以起始时间、结束时间为映射关系的基础数据对象
 */
public class TimeRangeData extends BaseData implements Comparable<TimeRangeData> {

    public void copyTime(TimeRangeData other) {
        this.startTime = other.startTime;
        this.endTime = other.endTime;
    }

    /**
     * 起始时间
     */
    public long startTime;

    /**
     * 结束时间
     */
    public long endTime;

    /**
     * The cast keeps only the low 32 bits of startTime. Equal start times still give equal hashes,
     * which stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return (int) this.startTime;
    }

    /**
     * Two ranges with the same start but different ends count as equal, so a HashSet keeps only
     * one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof TimeRangeData)) {
                return false;
            }

            TimeRangeData other = (TimeRangeData) o;
            return this.startTime == other.startTime;
        }
        return true;
    }

    /**
     * 按照开始时间排序
     */
    @Override
    public int compareTo(TimeRangeData another) {
        // Compares explicitly rather than subtracting, because a long difference cast to int could
        // flip its sign. For example, a start of 5 against 9 gives -1.
        return startTime > another.startTime ? 1 : (startTime < another.startTime ? -1 : 0);
    }
}
