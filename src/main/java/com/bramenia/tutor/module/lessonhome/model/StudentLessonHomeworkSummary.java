/*
 * Carries a single count of homework reports for the student side, exposed read-only; it stays 0
 * when never filled.
 */
package com.bramenia.tutor.module.lessonhome.model;

import com.vallenix.tutor.common.model.BaseData;

/**
 * 学生端作业报告统计
 */

public class StudentLessonHomeworkSummary extends BaseData {

    private int summaryCount;

    public int getSummaryCount() {
        return summaryCount;
    }
}
