/*
 * Generic base for report data, holding the fields that reports share: ids, counts, timing, marks,
 * the trend and share ids, and an array of keypoints of the subclass's type K. Apart from the
 * accessors, the only logic is getTrendImageUrl, which turns the stored trendId into a sized image
 * URL under the configured base URL.
 */
package com.vallenix.tutor.data.zensazo.question.report;

import com.vallenix.android.tutorcommon.data.BaseData;
import com.vallenix.android.tutorcommon.util.UrlUtils;
import com.vallenix.tutor.constant.UrlConfig;
import com.vallenix.tutor.data.zensazo.BaseKeypoint;

/**
 * K is bounded by BaseKeypoint, so each subclass fixes which keypoint type its keypoints array
 * holds.
 */
public abstract class BaseReport<K extends BaseKeypoint<?>> extends BaseData {
    private long createdTime;
    private long exerciseId;
    private String name;
    private int userId;
    private int questionCount;

    private int correctCount;
    private int elapsedTime;
    private int fullMark;
    private String trendId;
    private String shareId;

    private int answerCount;
    /**
     * Stored and returned as the same array reference; the accessors below make no copy.
     */
    private K[] keypoints;

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getFullMark() {
        return fullMark;
    }

    public void setFullMark(int fullMark) {
        this.fullMark = fullMark;
    }

    public String getTrendId() {
        return trendId;
    }

    public void setTrendId(String trendId) {
        this.trendId = trendId;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public K[] getKeypoints() {
        return keypoints;
    }

    public void setKeypoints(K[] keypoints) {
        this.keypoints = keypoints;
    }

    public String getTrendImageUrl(int start, int width, int height) {
        // trendId goes through UrlUtils.encodeUrl before it becomes the path segment after
        // /trends/.
        String url = UrlConfig.getBaseUrl() + "/trends/" + UrlUtils.encodeUrl(trendId);
        // Example: a width of 300 and a height of 200 give the base URL, then /trends/ and the
        // encoded id, followed by ?width=300&height=200.
        return String.format("%s?width=%d&height=%d", url, width, height);
    }
}
