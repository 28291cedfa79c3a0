/*
 * Carries one homework summary count for a student's lesson; LessonDetail holds it and can set it.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;

public class StudentLessonHomeworkSummary extends BaseData {
    private int summaryCount;

    public int getSummaryCount() {
        return summaryCount;
    }
}
