/*
 * Holds one homework record for an episode: identifiers, the exercise and report links, score data
 * and the time the homework opens. The status is kept as a raw string and only becomes a
 * HomeworkStatus when it is read. Only episodeId and homeworkId have setters here; every other
 * field is read-only through this class.
 */
package com.bramenia.tutor.model.common.episode.homework;

import com.vallenix.tutor.common.model.BaseData;

public class Homework extends BaseData {
    private int apeCourseId;

    private int episodeId;

    private int homeworkId;

    private long exerciseId;

    /**
     * Raw status key. It is turned into an enum on every call to getStatus, so an unrecognised key
     * is still kept here unchanged.
     */
    private String status;

    private String exerciseUrl;

    private String exerciseProtoEntry;

    private String reportProtoEntry;

    private String exerciseEntry;

    private String reportUrl;

    private String reportEntry;

    // 是否显示分数
    private boolean showScore;
    // 分数百分比
    private double correctRatio;
    private double score;
    // 作业的开启时间，单位：毫秒
    private long openTimeMillis;

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public int getApeCourseId() {
        return apeCourseId;
    }

    /**
     * Parses the stored key through HomeworkStatus.fromString on each call. A null or unmatched
     * key gives UNKNOWN rather than null.
     */
    public HomeworkStatus getStatus() {
        return HomeworkStatus.fromString(status);
    }

    public String getExerciseUrl() {
        return exerciseUrl;
    }

    public String getExerciseEntry() {
        return exerciseEntry;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getReportEntry() {
        return reportEntry;
    }

    public boolean isShowScore() {
        return showScore;
    }

    public double getCorrectRatio() {
        return correctRatio;
    }

    public double getScore() {
        return score;
    }

    public long getOpenTimeMillis() {
        return openTimeMillis;
    }

    public String getExerciseProtoEntry() {
        return exerciseProtoEntry;
    }

    public String getReportProtoEntry() {
        return reportProtoEntry;
    }
}
