/*
 * Describes one assessment attempt by its name, report link and start and submit timestamps; the
 * timestamps are never exposed raw, only as formatted text.
 */
package com.vallenix.tutor.data.assessment;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.util.TimeUtils;

public class AssessmentRecordItem extends BaseData {
    private int assessmentId;

    private String assessmentName;
    
    private long startedTime;
    private long submittedTime;

    private String reportUrl;

    public String getName() {
        return assessmentName;
    }

    /**
     * Formats on every call by passing the start time first and the submit time second to
     * TimeUtils.
     */
    public String getTimePeriod() {
        return TimeUtils.formatTimePeriod(startedTime, submittedTime);
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
