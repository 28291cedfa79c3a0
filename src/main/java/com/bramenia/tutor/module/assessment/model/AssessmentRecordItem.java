/*
 * One assessment entry with a name, start and submit times and two report entries, exposed through
 * read-only getters.
 */
package com.bramenia.tutor.module.assessment.model;

import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.util.TimeUtils;

public class AssessmentRecordItem extends BaseData {

    private int assessmentId;
    private String assessmentName;
    private long startedTime;
    private long submittedTime;
    private String reportEntry;
    private String reportProtoEntry;

    public String getName() {
        return assessmentName;
    }

    public String getTimePeriod() {
        return TimeUtils.formatTimeRange(this.startedTime, this.submittedTime);
    }

    public String getReportEntry() {
        // Prefers reportProtoEntry and falls back to reportEntry when it is null or empty, so the
        // result can still be null.
        return TextUtils.isEmpty(this.reportProtoEntry) ? this.reportEntry : this.reportProtoEntry;
    }
}
