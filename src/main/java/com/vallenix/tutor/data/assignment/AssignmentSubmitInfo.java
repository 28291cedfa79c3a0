/*
 * Bundles the lesson, episode, sheet and bucket values for an assignment submission. The public
 * constructor sets all four, and ARG_SUBMIT_INFO provides a key string built from the class name.
 */
package com.vallenix.tutor.data.assignment;

import com.vallenix.tutor.common.data.BaseData;

/**
 * 作业提交内容.
 */
public class AssignmentSubmitInfo extends BaseData {

    private static final String TAG = AssignmentSubmitInfo.class.getSimpleName();

    /**
     * Resolves to "AssignmentSubmitInfo.HOME_WORK_SUBMIT_INFO", so renaming the class changes the
     * key.
     */
    public static final String ARG_SUBMIT_INFO = TAG + ".HOME_WORK_SUBMIT_INFO";

    /**
     * Package-private; it leaves the numbers at zero and the bucket null.
     */
    AssignmentSubmitInfo() {}

    public AssignmentSubmitInfo(int lessonId, int episodeId, long sheetId, String ossBucket) {
        this.lessonId = lessonId;
        this.episodeId = episodeId;
        this.sheetId = sheetId;
        this.ossBucket = ossBucket;
    }

    private int lessonId;

    private int episodeId;

    private long sheetId;

    private String ossBucket;

    public int getLessonId() {
        return lessonId;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public long getSheetId() {
        return sheetId;
    }

    public String getOssBucket() {
        return ossBucket;
    }
}
