/*
 * Holds one user's offline download record for an episode: the user, episode id and version, the
 * episode itself, a state kept as text, byte counts, timestamps, a path and a speed. Display
 * helpers derive a title, a percent progress and a speed label from these fields, and two
 * comparators order records by creation time or by episode start time. Equality rests only on
 * episode id and version, so records for the same episode and version match even with different
 * users or progress.
 */
package com.bramenia.tutor.model.common.offlinecache;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.model.TutorResources;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.model.common.episode.EpisodeCategory;

import java.util.Comparator;

public class OfflineCache extends BaseData
{
    /**
     * Progress stays below this value until the state is COMPLETE; see getCurrentProgress.
     */
    private final static int PROGRESS_MAX_PERCENT = 100;
    private final static int PROGRESS_COMPLETE_BUT_STATE_NOT_CHANGE_PERCENT = 99;
    //用户的ID
    private int userId;
    //直播课的id
    private int episodeId;
    private int version;
    private Episode episode;
    //返回OfflineCacheState中的value
    private String state;
    private long finishedTime;
    private long totalSize;
    private long currentSize;
    private long createdTime;
    private String subject;
    @Deprecated
    private String courseType;
    private String path;

    /**
     * Read by getSpeedString as bytes per second; copy does not carry it over.
     */
    private long speed;

    /**
     * Needs a non-null episode. Tutorial and serial episodes get a title built from the teacher
     * nickname, the subject and a localized tutorial string; any other category, null included,
     * uses the episode name.
     */
    public String getTitle()
    {
        String title;
        EpisodeCategory category = episode.getEpisodeCategory();
        if (category == EpisodeCategory.tutorial || category == EpisodeCategory.serial)
        {
            title = String.format(
                    "%s的%s%s",
                    episode.teacher.nickname,
                    getSubject(),
                    ResourceUtils.getString(TutorResources.StringIds.tutor_tutorial));
        }
        else
        {
            title = episode.name;
        }
        return title;
    }

    /**
     * Raw Comparator that casts both arguments to OfflineCache, so it may only sort OfflineCache
     * records, ascending by createdTime.
     */
    public static class CreatedTimeComparator implements Comparator
    {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            return compareCreatedTime((OfflineCache)lhs, (OfflineCache)rhs);
        }

        public int compareCreatedTime(OfflineCache lhs, OfflineCache rhs)
        {
            return Long.compare(lhs.getCreatedTime(), rhs.getCreatedTime());
        }
    }

    /**
     * Orders ascending by the wrapped episode's startTime, so every record compared needs a
     * non-null episode.
     */
    public static class StartTimeComparator implements Comparator
    {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            return compareStartTime((OfflineCache)lhs, (OfflineCache)rhs);
        }

        public int compareStartTime(OfflineCache lhs, OfflineCache rhs)
        {
            return Long.compare(lhs.episode.startTime, rhs.episode.startTime);
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        OfflineCache that = (OfflineCache)o;

        if (episodeId != that.episodeId)
        {
            return false;
        }
        return version == that.version;

    }

    /**
     * Uses the same two fields as equals, e.g. episode 7, version 2 gives 7*31+2 = 219.
     */
    @Override
    public int hashCode()
    {
        return episodeId * 31 + version;
    }

    /**
     * Overwrites this record from the argument and returns this; a null argument changes nothing.
     * courseType and speed are not copied, and the episode reference is shared rather than cloned.
     */
    public OfflineCache copy(OfflineCache offlineCache)
    {
        if (offlineCache == null)
        {
            return this;
        }

        setUserId(offlineCache.getUserId());
        setEpisodeId(offlineCache.getEpisodeId());
        setVersion(offlineCache.getVersion());
        setEpisode(offlineCache.getEpisode());
        setState(offlineCache.getState());
        setTotalSize(offlineCache.getTotalSize());
        setCurrentSize(offlineCache.getCurrentSize());
        setCreatedTime(offlineCache.getCreatedTime());
        setFinishedTime(offlineCache.getFinishedTime());
        setSubject(offlineCache.getSubject());
        setPath(offlineCache.getPath());

        return this;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public int getEpisodeId()
    {
        return episodeId;
    }

    public synchronized void setEpisodeId(int episodeId)
    {
        this.episodeId = episodeId;
    }

    public int getVersion()
    {
        return version;
    }

    public synchronized void setVersion(int version)
    {
        this.version = version;
    }

    public Episode getEpisode()
    {
        return episode;
    }

    public synchronized void setEpisode(Episode episode)
    {
        this.episode = episode;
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

    /**
     * Truncated integer percent: 50 of 200 bytes gives 25, and a zero total gives 0 instead of
     * dividing by zero. A result of 100 or more while the state is not COMPLETE becomes 99, so 100
     * appears only once the state has changed.
     */
    public int getCurrentProgress()
    {
        if (totalSize == 0)
        {
            return 0;
        }
        int progress = (int)(currentSize * 1.0 / totalSize * 100);

        if (progress >= PROGRESS_MAX_PERCENT && getState() != OfflineCacheState.COMPLETE)
        {
            progress = PROGRESS_COMPLETE_BUT_STATE_NOT_CHANGE_PERCENT;
        }
        return progress;
    }

    public long getCreatedTime()
    {
        return createdTime;
    }

    public void setCreatedTime(long createdTime)
    {
        this.createdTime = createdTime;
    }

    public long getFinishedTime()
    {
        return finishedTime;
    }

    public void setFinishedTime(long finishedTime)
    {
        this.finishedTime = finishedTime;
    }

    /**
     * From 1048576 up it prints MB with one decimal, e.g. 1572864 gives 1.5MB/s; below that it
     * prints whole KB by integer division, so 512000 gives 500KB/s and under 1024 gives 0KB/s.
     */
    public String getSpeedString()
    {
        if (speed >= 1024 * 1024)
        {
            return String.format("%.1fMB/s", 1.0 * speed / (1024 * 1024));
        }
        else
        {
            return speed / 1024 + "KB/s";
        }
    }

    public void setSpeed(long speed)
    {
        this.speed = speed;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    @Deprecated
    public String getCourseType()
    {
        return courseType;
    }

    public String getPath()
    {
        return path;
    }

    public synchronized void setPath(String path)
    {
        this.path = path;
    }
}
