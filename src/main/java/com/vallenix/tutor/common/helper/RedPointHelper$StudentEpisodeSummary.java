/*
 * Holds one student's counts of pending episode items and splits them into a count for the current
 * list and a count for the past list.
 */
package com.vallenix.tutor.common.helper;

import com.vallenix.tutor.common.data.BaseData;

public class RedPointHelper$StudentEpisodeSummary extends BaseData {
    final RedPointHelper redPointHelper;
    private int postClassExerciseNeededCount;
    private int preClassExerciseNeededCount;
    private int roomOpenedCount;
    private int userId;

    public RedPointHelper$StudentEpisodeSummary(RedPointHelper redPointHelper) {
        this.redPointHelper = redPointHelper;
    }

    public int getNowListTodoCount() {
        // For example, 2 opened rooms and 3 pre-class exercises give 5.
        return this.roomOpenedCount + this.preClassExerciseNeededCount;
    }

    public int getPastListTodoCount() {
        return this.postClassExerciseNeededCount;
    }
}
