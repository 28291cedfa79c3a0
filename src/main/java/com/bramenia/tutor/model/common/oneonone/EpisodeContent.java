/*
 * Carries the detail of one episode: its id, course, episode-level subject and keypoints, a
 * keypoint content tree, creation time, phase and a deprecated keypoint catalog. The fields are
 * public and are also reachable through plain accessors.
 */
package com.bramenia.tutor.model.common.oneonone;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.bramenia.tutor.model.common.Course;
import com.vallenix.tutor.common.data.course.BaseKeypoint;

/**
 * 某一讲的具体内容详情
 */
public class EpisodeContent extends BaseData
{
    public int episodeId;

    public Course course;
    // Subject in episode level
    public IdName subject;
    // Keypoints in episode level
    public IdName[] keypoints;
    public BaseKeypoint[] contentTree;
    public long createdTime;

    public int getEpisodeId()
    {
        return episodeId;
    }

    public void setEpisodeId(int episodeId)
    {
        this.episodeId = episodeId;
    }

    public Course getCourse()
    {
        return course;
    }

    public void setCourse(Course course)
    {
        this.course = course;
    }

    /**
     * Returns the stored array itself, so a caller that edits its entries changes this object.
     */
    public IdName[] getKeypoints()
    {
        return keypoints;
    }

    public long getCreatedTime()
    {
        return createdTime;
    }

    public void setCreatedTime(long createdTime)
    {
        this.createdTime = createdTime;
    }

    // 分类目录
    public KeypointCatalog keypointCatalog;
    public String phase;

    public KeypointCatalog getKeypointCatalog()
    {
        return keypointCatalog;
    }
}
