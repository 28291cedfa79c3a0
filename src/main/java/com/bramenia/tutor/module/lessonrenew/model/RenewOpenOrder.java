/*
 * Request body for opening a renewal. Callers set the activity, keyfrom, and root source lesson
 * and team ids through setters, and fill the public items list directly.
 */
package com.bramenia.tutor.module.lessonrenew.model;

import com.vallenix.tutor.common.model.BaseData;

import java.util.List;

/**
 * 续费开通请求体
 */
public class RenewOpenOrder extends BaseData {
    private int activityId;

    /**
     * Unlike the other fields, this one is public and starts out null, so callers must assign a
     * list before adding RenewOpenOrderItem entries.
     */
    public List<RenewOpenOrderItem> items;

    private String keyfrom;

    private int rootSrcLessonId;

    private int rootSrcTeamId;

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setKeyfrom(String keyfrom) {
        this.keyfrom = keyfrom;
    }

    public void setRootSrcLessonId(int rootSrcLessonId) {
        this.rootSrcLessonId = rootSrcLessonId;
    }

    public void setRootSrcTeamId(int rootSrcTeamId) {
        this.rootSrcTeamId = rootSrcTeamId;
    }
}
