/*
 * Holds the range lists for a quiz: ranges, default types, default question ranges and forced ids,
 * each stored and returned by reference. Each array has a count method that gives 0 when the array
 * is null, while the index accessors read the array directly, so callers check the count first.
 */
package com.vallenix.tutor.data.profile;

import com.vallenix.android.common.data.BaseData;

public class QuizRange extends BaseData{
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
     * Precondition: 0 <= index < getRangeCount(); a null array throws NullPointerException.
     */
    public Range getRange(int index) {
        return ranges[index];
    }

    public int getRangeCount(){
        return ranges == null ? 0 : ranges.length;
    }

    public int[] getDefaultTypes() {
        return defaultTypes;
    }

    public void setDefaultTypes(int[] defaultTypes) {
        this.defaultTypes = defaultTypes;
    }

    public int getDefaultType(int index) {
        return defaultTypes[index];
    }

    public int getDefaultTypeCount(){
        return defaultTypes == null ? 0 : defaultTypes.length;
    }

    public QuestionRange[] getDefaultRanges() {
        return defaultRanges;
    }

    public void setDefaultRanges(QuestionRange[] defaultRanges) {
        this.defaultRanges = defaultRanges;
    }

    /**
     * Reads defaultRanges, the same array that getDefaultQuizCount measures.
     */
    public QuestionRange getDefaultQuiz(int index) {
        return defaultRanges[index];
    }

    public int getDefaultQuizCount(){
        return defaultRanges == null ? 0 : defaultRanges.length;
    }

    public int[] getForceIds() {
        return forceIds;
    }
}
