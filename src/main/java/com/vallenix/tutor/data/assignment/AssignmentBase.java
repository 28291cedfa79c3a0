/*
 * Shared base for assignment data. It holds the sheet id, score, bucket name, a flag and the raw
 * status text, which getStatus turns into an AssignmentStatus.
 */
package com.vallenix.tutor.data.assignment;

import com.vallenix.tutor.common.data.BaseData;

public abstract class AssignmentBase extends BaseData {

    /** 作业卷id */
    private long sheetId;

    /** 作业状态 */
    private String status;

    /** 批改纠错标志 */
    private boolean checkFlag;

    /** 成绩 */
    private double score;

    private String ossBucketName;

    public long getSheetId() {
        return sheetId;
    }

    /**
     * Parses on each call, so missing or unrecognised text yields UNKNOWN rather than null.
     */
    public AssignmentStatus getStatus() {
        return AssignmentStatus.fromName(status);
    }

    /**
     * Returns checkFlag unchanged.
     */
    public boolean isUnread() {
        return checkFlag;
    }

    public double getScore() {
        return score;
    }

    public String getOssBucketName() {
        return ossBucketName;
    }
}
