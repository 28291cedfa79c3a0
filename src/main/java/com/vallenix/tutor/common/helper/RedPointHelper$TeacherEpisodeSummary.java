/*
 * Holds one teacher's counts of pending episode items, all of which add up to the current-list
 * count; the past-list count is fixed at zero.
 */
package com.vallenix.tutor.common.helper;

import com.vallenix.tutor.common.data.BaseData;

public class RedPointHelper$TeacherEpisodeSummary extends BaseData {
    final RedPointHelper redPointHelper;
    private int contentNeededCount;
    private int keynoteNeededCount;
    private int roomOpenedCount;
    private int teacherId;

    public RedPointHelper$TeacherEpisodeSummary(RedPointHelper redPointHelper) {
        this.redPointHelper = redPointHelper;
    }

    public int getNowListTodoCount() {
        // For example, 1 opened room, 2 content items and 0 keynotes give 3.
        return (this.roomOpenedCount + this.contentNeededCount) + this.keynoteNeededCount;
    }

    public int getPastListTodoCount() {
        return 0;
    }
}
