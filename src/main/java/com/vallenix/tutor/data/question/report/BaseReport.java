/*
 * Holds the shared fields of a practice report as a serializable data object: user and exercise
 * ids, counts of questions, answers and correct answers, timings, full mark, trend and share ids,
 * and an array of keypoints whose type each subclass fixes. Apart from the plain accessors, the
 * one derived value is the trend image URL, built from the API base URL and the stored trend id.
 */
package com.vallenix.tutor.data.question.report;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.util.UrlUtils;
import com.vallenix.tutor.data.BaseKeypoint;

import com.vallenix.tutor.api.base.ApiHost;

/**
 * K is the keypoint type stored in the keypoints array, so a subclass picks a concrete
 * BaseKeypoint type and gets a typed getKeypoints without casts.
 */
public abstract class BaseReport<K extends BaseKeypoint<?>> extends BaseData{
    private int userId;
    private int exerciseId;
    private String name;
    private int questionCount;
    private int correctCount;
    /**
     * 用时
     */
    private int   elapsedTime;
    private long  createdTime;
    private int fullMark;
    private String trendId;
    private String shareId;
    private int answerCount;
    private K[] keypoints;

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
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
    /**
     * 趋势图URL
     */
    public String getTrendImageUrl(int exerciseTypeId, int width, int height) {
        String trendId = this.trendId;
        // The path goes in as the %s argument rather than being joined into the format string, so
        // percent escapes produced by encodeUrl are not read as format specifiers. With width 300
        // and height 200 the result is the base URL, then /trends/ and the encoded id, ending in
        // ?width=300&height=200.
        return String.format("%s?width=%d&height=%d", ApiHost.getBaseUrl() + "/trends/" + UrlUtils.encodeUrl(trendId), width, height);
    }
}
