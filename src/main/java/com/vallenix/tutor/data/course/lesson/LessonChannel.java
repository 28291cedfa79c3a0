/*
 * Lesson channel tab data, built on IdName, with flags for pinning the tab, showing a top banner
 * and showing a purchase guide, plus the guide's URL; every value is exposed through a getter
 * only.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.IdName;

//课程分类
public class LessonChannel extends IdName {
    private boolean pinned;             //Tab置顶
    private boolean displayBanner;      //是否展示顶部banner
    private boolean displayGuidance;    //是否顶部展示购课指南
    private String guidanceUrl;         //购课指南url

    public boolean isPinned() {
        return pinned;
    }

    public boolean isDisplayBanner() {
        return displayBanner;
    }

    public boolean isDisplayGuidance() {
        return displayGuidance;
    }

    public String getGuidanceUrl() {
        return guidanceUrl;
    }
}
