/*
 * Plain data holder for one piece of advice tied to an episode and a student, with its text and a
 * creation time; each getter returns exactly what its setter last stored.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.model.BaseData;

public class EpisodeAdvice extends BaseData
{
    private int episodeId;
    private int studentId;
    private String advice;
    /**
     * Stored as a raw long with no conversion; nothing here fixes its unit.
     */
    private long createdTime;


    public int getEpisodeId()
    {
        return episodeId;
    }


    public void setEpisodeId(int episodeId)
    {
        this.episodeId = episodeId;
    }


    public int getStudentId()
    {
        return studentId;
    }


    public void setStudentId(int studentId)
    {
        this.studentId = studentId;
    }


    public String getAdvice()
    {
        return advice;
    }


    public void setAdvice(String advice)
    {
        this.advice = advice;
    }


    public long getCreatedTime()
    {
        return createdTime;
    }


    public void setCreatedTime(long createdTime)
    {
        this.createdTime = createdTime;
    }
}
