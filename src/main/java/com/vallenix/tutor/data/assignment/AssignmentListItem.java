/*
 * List entry for one assignment that adds an episode id, title, question count and end time to the
 * sheet, status and score fields from AssignmentBase.
 */
package com.vallenix.tutor.data.assignment;

/**
 * 作业列表项.
 */
public class AssignmentListItem extends AssignmentBase {

    /** 集 id */
    private int episodeId;

    /** 名称 */
    private String title;

    /** 题数 */
    private int questionCount;

    /** 截至时间 */
    private long endTime;

    public int getEpisodeId() {
        return episodeId;
    }

    public String getTitle() {
        return title;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public long getEndTime() {
        return endTime;
    }
}
