/*
 * Renewal hint holding a target lesson id and tip text; the raw renewType string is turned into a
 * LessonRenewType on each read, with UNKNOWN for unmatched values.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.BaseData;

// 续费提示
public class LessonRenewTip extends BaseData {
    private String renewType;
    private int renewTargetLessonId;
    private String renewTargetTip;

    public int getRenewTargetLessonId() {
        return renewTargetLessonId;
    }

    public String getRenewTargetTip() {
        return renewTargetTip;
    }

    public LessonRenewType getRenewType() {
        return LessonRenewType.fromValue(renewType);
    }
}
