/*
 * Plain holder for replay metadata: a media info string, a length, resource ids, and chunk counts
 * for user data and for audio and video RTP and RTCP. Each field has a matching getter and setter
 * with no checks, and unset counts read as 0.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.engine.BaseReplayData;

public class EpisodeReplayInfo extends BaseReplayData {
    private String mediaInfo;
    /**
     * Held as a long count of milliseconds, so one hour is 3600000.
     */
    private long durationMs;
    /**
     * The setter stores and the getter returns the same array reference, so edits made through
     * either side change the stored array.
     */
    private String[] resourceIds;
    private int userDataChunkCount;
    private int audioRtpChunkCount;
    private int audioRtcpChunkCount;
    private int videoRtpChunkCount;
    private int videoRtcpChunkCount;

    public String getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public String[] getResourceIds() {
        return resourceIds;
    }

    public void setResourceIds(String[] resourceIds) {
        this.resourceIds = resourceIds;
    }

    public int getUserDataChunkCount() {
        return userDataChunkCount;
    }

    public void setUserDataChunkCount(int userDataChunkCount) {
        this.userDataChunkCount = userDataChunkCount;
    }

    public int getAudioRtpChunkCount() {
        return audioRtpChunkCount;
    }

    public void setAudioRtpChunkCount(int audioRtpChunkCount) {
        this.audioRtpChunkCount = audioRtpChunkCount;
    }

    public int getAudioRtcpChunkCount() {
        return audioRtcpChunkCount;
    }

    public void setAudioRtcpChunkCount(int audioRtcpChunkCount) {
        this.audioRtcpChunkCount = audioRtcpChunkCount;
    }

    public int getVideoRtpChunkCount() {
        return videoRtpChunkCount;
    }

    public void setVideoRtpChunkCount(int videoRtpChunkCount) {
        this.videoRtpChunkCount = videoRtpChunkCount;
    }

    public int getVideoRtcpChunkCount() {
        return videoRtcpChunkCount;
    }

    public void setVideoRtcpChunkCount(int videoRtcpChunkCount) {
        this.videoRtcpChunkCount = videoRtcpChunkCount;
    }

}
