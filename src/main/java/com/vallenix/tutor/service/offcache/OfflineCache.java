/*
 * Holds one episode's offline download record: its identity (episode id plus version), path, byte
 * counts, timestamps, subject, course type and batch flag. State and course type are kept as their
 * enum string values and converted back on each read, so a missing or unrecognised string reads as
 * INVALID or UNKNOWN. Progress is derived from the two byte counts, and copy overwrites this
 * record's fields from another in place.
 */
package com.vallenix.tutor.service.offcache;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.episode.Episode;

public class OfflineCache extends BaseData
{
    private int episodeId;
    private Episode episode;
    private String path;
    /**
     * Stores OfflineCacheState's string value rather than the enum; it is null until setState
     * runs, and getState reads null back as INVALID.
     */
    private String state;
    private long totalSize;
    private long currentSize;
    private int version;
    /** 缓存任务创建时间戳 */
    private long createdTime;
    private String subject;
    private String courseType;
    /** 任务完成时的时间戳 */
    private long finishedTime;
    /** 是否属于当前批次，默认为true */
    private boolean inCurrentBatch = true;

    public OfflineCache()
    {

    }

    /**
     * Two records are equal when episode id and version match; path, sizes and state are ignored,
     * so a record keeps the same identity in hashed collections while it downloads.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        OfflineCache cache = (OfflineCache) o;

        return (episodeId == cache.episodeId && version == cache.version);

    }

    /**
     * Combines the same two fields equals compares, e.g. episode 7 with version 2 gives 31*7+2 =
     * 219.
     */
    @Override
    public int hashCode()
    {
        int result = episodeId;
        result = 31 * result + (int) version;
        return result;
    }

    public int getEpisodeId()
    {
        return episodeId;
    }

    public synchronized void setEpisodeId(int episodeId)
    {
        this.episodeId = episodeId;
    }

    public Episode getEpisode()
    {
        return episode;
    }

    public synchronized void setEpisode(Episode episode)
    {
        this.episode = episode;
    }

    public String getPath()
    {
        return path;
    }

    public synchronized void setPath(String path)
    {
        this.path = path;
    }

    public OfflineCacheState getState()
    {
        return OfflineCacheState.fromValue(this.state);
    }

    public synchronized void setState(OfflineCacheState state)
    {
        this.state = state.getValue();
    }

    public long getTotalSize()
    {
        return totalSize;
    }

    public synchronized void setTotalSize(long totalSize)
    {
        this.totalSize = totalSize;
    }

    public long getCurrentSize()
    {
        return currentSize;
    }

    public synchronized void setCurrentSize(long currentSize)
    {
        this.currentSize = currentSize;
    }

    public int getVersion()
    {
        return version;
    }

    public synchronized void setVersion(int version)
    {
        this.version = version;
    }

    /**
     * Whole percentage of bytes done, truncated: 512 of 1024 gives 50. Any result of 100 or more
     * is held at 99 unless the state is COMPLETE. With totalSize 0 the quotient is NaN when
     * currentSize is also 0 (cast to 0), or infinite otherwise (cast to Integer.MAX_VALUE, then
     * held at 99).
     */
    public int getCurrentProgress()
    {
        int result = (int) (currentSize * 1.0 / totalSize * 100.0);
        if (result >= 100 && getState() != OfflineCacheState.COMPLETE)
        {
            result = 99;
        }
        return result;
    }

    public long getCreatedTime()
    {
        return createdTime;
    }

    public void setCreatedTime(long createdTime)
    {
        this.createdTime = createdTime;
    }

    public long getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(long finishedTime) {
        this.finishedTime = finishedTime;
    }

    /**
     * Returns this for chaining, and a null argument leaves the record unchanged. State and course
     * type pass through their enum setters, so a stored string that no constant matches arrives as
     * INVALID's or UNKNOWN's value.
     */
    public OfflineCache copy(OfflineCache another)
    {
        if (another != null)
        {
            this.setCurrentSize(another.getCurrentSize());
            this.setTotalSize(another.getTotalSize());
            this.setState(another.getState());
            this.setCreatedTime(another.getCreatedTime());
            this.setFinishedTime(another.getFinishedTime());

            this.setEpisode(another.getEpisode());
            this.setEpisodeId(another.getEpisodeId());
            this.setPath(another.getPath());
            this.setVersion(another.getVersion());
            this.setInCurrentBatch(another.isInCurrentBatch());

            this.setCourseType(another.getCourseType());
            this.setSubject(another.getSubject());
        }

        return this;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public CourseType getCourseType() {
        return CourseType.fromValue(courseType);
    }

    public void setCourseType(CourseType courseType) {
        this.courseType = courseType.getValue();
    }

    public boolean isInCurrentBatch() {
        return inCurrentBatch;
    }

    public void setInCurrentBatch(boolean inCurrentBatch) {
        this.inCurrentBatch = inCurrentBatch;
    }
}
