/*
 * Holds a video track's group, user and type, plus the media, FEC and NACK stream ids given to the
 * constructor. Only the user id and track type have getters.
 */
package com.vallenix.engine.sdk.api;

/**
 * 视频的属性信息
 */

public class VideoTrackInfo {

    public VideoTrackInfo(int type, int gid, int uid, long mediaId, long fecId, long nackId) {
        groupId = gid;
        userId = uid;
        this.type = type;
        ssrc = mediaId;
        ssrcFec = fecId;
        ssrcNack = nackId;
    }

    private int groupId;
    private int userId;
    private int type;
    private long ssrc;
    private long ssrcFec;
    private long ssrcNack;

    public int getUserId() { return userId; }
    public int getTrackType() { return type; }
}
