/*
 * Stores an audio track's type, group id, user id and ssrc, each set once by the constructor and
 * kept private.
 */
package com.vallenix.engine.sdk.api;

public class AudioTrackInfo {
    private int type;
    private int groupId;
    private int userId;
    private long ssrc;

    public AudioTrackInfo(int type, int groupId, int userId, long ssrc) {
        this.type = type;
        this.groupId = groupId;
        this.userId = userId;
        this.ssrc = ssrc;
    }
}
