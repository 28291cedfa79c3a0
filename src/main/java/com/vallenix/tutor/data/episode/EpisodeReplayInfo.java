/*
 * Replay metadata that adds a duration in milliseconds, media info, resource ids and per-stream
 * chunk counts to the base replay fields.
 */
package com.vallenix.tutor.data.episode;

/**
 * 直播回放信息
 */

public class EpisodeReplayInfo extends BaseReplayData {
    private long durationMs;
    private String mediaInfo;
    private String[] resourceIds;

    private int audioRtpChunkCount;
    private int audioRtcpChunkCount;

    private int videoRtpChunkCount;
    private int videoRtcpChunkCount;

    private int userDataChunkCount;

}
