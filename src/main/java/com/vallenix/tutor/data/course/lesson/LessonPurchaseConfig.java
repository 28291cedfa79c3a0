/*
 * Purchase settings for a group lesson: an activity label, an enabled flag and a DualSemesterType.
 * The type is held as the enum itself, unlike the classes that keep a string and convert it
 * through fromValue.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.BaseData;

// 组课-购买相关配置
public class LessonPurchaseConfig extends BaseData {

    // 活动标签
    private String activityLabel;

    // 是否可用（是否存在可用的活动）
    private boolean enabled;

    // 活动类型
    private DualSemesterType type;

    public String getActivityLabel() {
        return activityLabel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public DualSemesterType getType() {
        return type;
    }
}
