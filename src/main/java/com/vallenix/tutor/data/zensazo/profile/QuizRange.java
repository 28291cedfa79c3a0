/*
 * Holds the choices for building a custom quiz: selectable ranges, default type codes, default
 * question ranges and forced ids. Each array has a count method that treats null as empty, plus an
 * indexed getter that reads the array directly. Callers therefore loop up to the count rather than
 * indexing blindly.
 */
package com.vallenix.tutor.data.zensazo.profile;

import com.vallenix.android.tutorcommon.data.BaseData;

public class QuizRange extends BaseData {
    // 定制考范围
    private Range[] ranges;
    private int[] defaultTypes;
    private QuestionRange[] defaultRanges;

    private int[] forceIds;

    public Range[] getRanges() {
        return ranges;
    }

    public void setRanges(Range[] ranges) {
        this.ranges = ranges;
    }

    /**
     * Precondition: 0 <= i < getRangeCount(). There is no bounds or null check, so a null ranges
     * array throws NullPointerException here even though getRangeCount returns 0 for it.
     */
    public Range getRange(int i) {
        return this.ranges[i];
    }

    public int getRangeCount() {
        return this.ranges == null ? 0 : this.ranges.length;
    }

    public int[] getDefaultTypes() {
        return defaultTypes;
    }

    public void setDefaultTypes(int[] defaultTypes) {
        this.defaultTypes = defaultTypes;
    }

    public int getDefaultType(int i) {
        return this.defaultTypes[i];
    }

    public int getDefaultTypeCount() {
        return this.defaultTypes == null ? 0 : this.defaultTypes.length;
    }

    public QuestionRange[] getDefaultRanges() {
        return defaultRanges;
    }

    public void setDefaultRanges(QuestionRange[] ranges) {
        this.defaultRanges = ranges;
    }

    /**
     * Reads from defaultRanges, the same array that getDefaultQuizCount measures, with the same
     * precondition on i.
     */
    public QuestionRange getDefaultQuiz(int i) {
        return this.defaultRanges[i];
    }

    public int getDefaultQuizCount() {
        return this.defaultRanges == null ? 0 : this.defaultRanges.length;
    }

    /**
     * No setter exists for this array; it is filled only from outside the public methods and may
     * be null.
     */
    public int[] getForceIds() {
        return forceIds;
    }
}
