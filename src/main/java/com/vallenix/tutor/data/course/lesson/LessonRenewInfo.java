/*
 * Renewal context passed around as one value: the root source lesson and team ids, the entry point
 * it came from, and the target lesson. All four fields are set only by the constructor, since the
 * class offers getters and no setters.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.BaseData;

// 续费相关信息
public class LessonRenewInfo extends BaseData {
    // 源课程id
    private int rootSrcLessonId;

    // 源team id
    private int rootSrcTeamId;

    // 入口
    private String keyFrom;

    // 目标课
    private RenewTargetLesson targetLesson;

    public LessonRenewInfo(int rootSrcLessonId, int rootSrcTeamId, String keyFrom, RenewTargetLesson targetLesson) {
        this.rootSrcLessonId = rootSrcLessonId;
        this.rootSrcTeamId = rootSrcTeamId;
        this.keyFrom = keyFrom;
        this.targetLesson = targetLesson;
    }

    public int getRootSrcLessonId() {
        return rootSrcLessonId;
    }

    public int getRootSrcTeamId() {
        return rootSrcTeamId;
    }

    public String getKeyFrom() {
        return keyFrom;
    }

    public RenewTargetLesson getTargetLesson() {
        return targetLesson;
    }
}
