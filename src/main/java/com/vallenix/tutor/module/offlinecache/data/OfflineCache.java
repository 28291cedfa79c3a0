/*
 * Records one episode's offline download for a user: byte counters, state, timestamps, subject,
 * storage path and the episode itself. State is kept as its string value and converted back to an
 * OfflineCacheState on each read, so a missing or unknown string reads as INVALID. equals and
 * hashCode use only episode id plus version, so two records of the same download compare equal
 * whatever their progress. copy fills this record from another, and the progress and speed getters
 * turn the counters into display values.
 */
package com.vallenix.tutor.module.offlinecache.data;

import android.support.annotation.NonNull;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.data.episode.EpisodeCategory;
import com.zensazo.tutor.TutorResources;

import java.util.Collections;
import java.util.List;

public class OfflineCache extends BaseData {

    private int userId;
    private int episodeId;
    private int version;
    private Episode episode;
    private String state;
    private long totalSize;
    private long currentSize;
    private long createdTime;
    private long finishedTime;
    private String subject;
    @Deprecated
    private String courseType;
    private String path;
    private long speed = 0;

    /**
     * Needs episode to be set. Lessons and other categories show the episode name, while tutorials
     * and serials build a title from the teacher nickname, the subject string and the localized
     * tutorial label.
     */
    public String getTitle() {
        EpisodeCategory episodeCategory = this.episode.getEpisodeCategory();
        if (episodeCategory != EpisodeCategory.tutorial
                && episodeCategory != EpisodeCategory.serial) {
            return this.episode.name;
        } else {
            return String.format("%s的%s%s", this.episode.teacher.nickname,
                    getSubject(), ResourceUtils.getString(TutorResources.StringIds.tutor_tutorial));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        OfflineCache that = (OfflineCache) obj;

        // Only episodeId and version count, so progress, state and path never affect equality.
        return episodeId == that.episodeId && version == that.version;

    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: episode 7, version 2 gives 31*7+2 = 219.
        int result = episodeId;
        result = 31 * result + version;
        return result;
    }

    public static void sortByCreatedTimeAsc(@NonNull List<OfflineCache> downloadedCaches) {
        Collections.sort(downloadedCaches, new CreatedTimeAscComparator());
    }

    /**
     * Copies every field except speed and courseType and returns this so calls can be chained; a
     * null argument leaves this record unchanged. State passes through getState, so an
     * unrecognized state string in another becomes "invalid" here.
     */
    public OfflineCache copy(OfflineCache another) {
        if (another != null) {
            this.setUserId(another.getUserId());
            this.setEpisodeId(another.getEpisodeId());
            this.setVersion(another.getVersion());
            this.setEpisode(another.getEpisode());
            this.setState(another.getState());
            this.setTotalSize(another.getTotalSize());
            this.setCurrentSize(another.getCurrentSize());
            this.setCreatedTime(another.getCreatedTime());
            this.setFinishedTime(another.getFinishedTime());
            this.setSubject(another.getSubject());
            this.setPath(another.getPath());
        }
        return this;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getEpisodeId() {
        return this.episodeId;
    }

    public synchronized void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public int getVersion() {
        return this.version;
    }

    public synchronized void setVersion(int version) {
        this.version = version;
    }

    public Episode getEpisode() {
        return this.episode;
    }

    public synchronized void setEpisode(Episode episode) {
        this.episode = episode;
    }

    /**
     * A null or unmatched stored string yields INVALID, never null.
     */
    public OfflineCacheState getState() {
        return OfflineCacheState.fromValue(this.state);
    }

    /**
     * The argument must not be null, because its string value is read at once.
     */
    public synchronized void setState(OfflineCacheState state) {
        this.state = state.getValue();
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public synchronized void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return this.currentSize;
    }

    public synchronized void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    /**
     * Returns the truncated percentage of currentSize over totalSize: 512 of 1024 bytes gives 50,
     * and 1023 of 1024 gives 99 because 99.9 is truncated. A zero totalSize, as when no replay
     * size was known, gives 0 instead of dividing by zero.
     */
    public int getCurrentProgress() {

        int retProgress = 0;
        if (totalSize != 0) {
            retProgress = (int) (this.currentSize * 1.0 / this.totalSize * 100);
            // 未完成时进度最多显示 99
            if (retProgress >= 100) {
                if (getState() != OfflineCacheState.COMPLETE) {
                    retProgress = 99;
                }
            }

        }

        return retProgress;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getFinishedTime() {
        return this.finishedTime;
    }

    public void setFinishedTime(long finishedTime) {
        this.finishedTime = finishedTime;
    }

    /**
     * Speed is in bytes per second. From 1 MiB up it prints one decimal in MB/s, so 3145728 gives
     * "3.0MB/s"; below that it prints whole KB/s by integer division, so 1536 gives "1KB/s".
     */
    public String getSpeedString() {
        String speedStr = null;
        if (this.speed >= 1024 * 1024) {
            speedStr = String.format("%.1fMB/s", this.speed / (1024.0 * 1024.0));
        } else {
            speedStr = this.speed / 1024 + "KB/s";
        }
        return speedStr;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Deprecated
    public String getCourseType() {
        return courseType;
    }

    public String getPath() {
        return this.path;
    }

    public synchronized void setPath(String path) {
        this.path = path;
    }
}
