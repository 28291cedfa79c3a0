/*
 * Read-only record for one episode's homework: ids, exercise and analysis links and a correct
 * ratio. The status is stored as raw text and turned into a HomeworkStatus on each read.
 */
package com.vallenix.tutor.data.episode.homework;

import com.vallenix.tutor.common.data.BaseData;

public class Homework extends BaseData {

    private int episodeId;
    private int homeworkId;
    private long exerciseId;
    private int apeCourseId;
    private String status;
    private String exerciseUrl;
    private String analysisUrl;
    private double correctRatio;

    public int getEpisodeId() {
        return episodeId;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public int getApeCourseId() {
        return apeCourseId;
    }

    /**
     * Parses on every call, so a null or unmatched stored string comes back as
     * HomeworkStatus.UNKNOWN, never null.
     */
    public HomeworkStatus getStatus() {
        return HomeworkStatus.fromString(status);
    }

    public String getExerciseUrl() {
        return exerciseUrl;
    }

    public String getAnalysisUrl() {
        return analysisUrl;
    }

    public double getCorrectRatio() {
        return correctRatio;
    }
}
