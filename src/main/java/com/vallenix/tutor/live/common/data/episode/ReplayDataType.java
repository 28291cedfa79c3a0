/*
 * Enumerates the replay streams plus media info. Each constant has a local key used by
 * fromLocalKey and a URL key returned by getUrlKey. Static predicates group the types by media
 * kind, which separates audio, full video, slim video and user data.
 */
package com.vallenix.tutor.live.common.data.episode;

public enum ReplayDataType {
    MEDIA_INFO("replay_media_info", "media_info"),

    VIDEO_RTP("replay_video_rtp_chunk", "video-rtp-chunks"),
    VIDEO_RTCP("replay_video_rtcp_chunk", "video-rtcp-chunks"),

    AUDIO_RTP("replay_audio_rtp_chunk", "audio-rtp-chunks"),
    AUDIO_RTCP("replay_audio_rtcp_chunk", "audio-rtcp-chunks"),

    VIDEO_SLIM_RTP("replay_video_slim_rtp_chunk", "video-slim-rtp-chunks"),
    VIDEO_SLIM_RTCP("replay_video_slim_rtcp_chunk", "video-slim-rtcp-chunks"),

    USER_DATA("replay_cmd_chunk", "user-data-chunks");

    private String localKey;
    private String urlKey;

    private ReplayDataType(String localKey, String urlKey) {
        this.localKey = localKey;
        this.urlKey = urlKey;
    }

    public String getUrlKey() {
        return urlKey;
    }

    /**
     * Scans the constants in order, comparing local keys exactly. "replay_cmd_chunk" gives
     * USER_DATA, while an unknown key or null returns null rather than throwing.
     */
    static public ReplayDataType fromLocalKey(String strKey) {
        for (ReplayDataType dataType : ReplayDataType.values()) {
            if (dataType.localKey.equals(strKey)) {
                return dataType;
            }
        }
        return null;
    }

    public static boolean isUserDataType(ReplayDataType type) {
        return type == ReplayDataType.USER_DATA;
    }

    /**
     * Audio, full video and slim video streams count as media; MEDIA_INFO and USER_DATA do not.
     */
    public static boolean isMediaType(ReplayDataType type) {
        return isAudioMediaType(type) || isVideoMediaType(type) || isSlimVideoMediaType(type);
    }

    public static boolean isAudioMediaType(ReplayDataType type) {
        return type == ReplayDataType.AUDIO_RTP || type == ReplayDataType.AUDIO_RTCP;
    }

    public static boolean isVideoMediaType(ReplayDataType type) {
        return type == ReplayDataType.VIDEO_RTP || type == ReplayDataType.VIDEO_RTCP;
    }

    public static boolean isSlimVideoMediaType(ReplayDataType type) {
        return type == ReplayDataType.VIDEO_SLIM_RTP || type == ReplayDataType.VIDEO_SLIM_RTCP;
    }

    /**
     * True for the three RTP streams and false for every RTCP type, MEDIA_INFO and USER_DATA.
     */
    public static boolean isRtpMediaType(ReplayDataType type) {
        return type == ReplayDataType.AUDIO_RTP || type == ReplayDataType.VIDEO_RTP || type == ReplayDataType.VIDEO_SLIM_RTP;
    }
}
