/*
 * Plain data holder for one piece of advice text tied to an episode and a student, with a creation
 * timestamp; every field is read and written through a matching getter and setter with no checks.
 */
package com.vallenix.tutor.data.course;

import com.vallenix.tutor.common.data.BaseData;

public class EpisodeAdvice extends BaseData {
    private int episodeId;
    private int studentId;
    private String advice;
    /**
     * Stored as a long with no unit conversion here, so whoever sets it decides the unit.
     */
    private long createdTime;

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
}
