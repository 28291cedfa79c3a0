/*
 * Mirrors the five kinds of recorded replay packet (user data, plus RTP and RTCP for audio and for
 * video), each with a fixed integer index. It converts one-to-one to and from ReplayDataType by
 * matching constant names, and offers static predicates that sort a type into audio or video media
 * and into RTP or RTCP.
 */
package com.vallenix.tutor.live.module.chunk;

import com.vallenix.tutor.live.common.data.episode.ReplayDataType;

public enum ReplayPacketType {
    USER_DATA(0),
    AUDIO_RTP(1),
    AUDIO_RTCP(2),
    VIDEO_RTP(3),
    VIDEO_RTCP(4);

    /**
     * Set explicitly per constant (0 to 4), so it stays the same even if the constants are
     * reordered, unlike ordinal().
     */
    private final int index;

    /**
     * Maps each constant to the ReplayDataType of the same name; a null argument throws
     * NullPointerException from the enum switch.
     */
    public static ReplayDataType toReplayDataType(ReplayPacketType msgType) {
        switch (msgType) {
            case USER_DATA:
                return ReplayDataType.USER_DATA;
            case AUDIO_RTP:
                return ReplayDataType.AUDIO_RTP;
            case AUDIO_RTCP:
                return ReplayDataType.AUDIO_RTCP;
            case VIDEO_RTP:
                return ReplayDataType.VIDEO_RTP;
            case VIDEO_RTCP:
                return ReplayDataType.VIDEO_RTCP;
            default:
                return null;
        }
    }

    /**
     * Inverse of toReplayDataType; any ReplayDataType constant not listed here falls to default
     * and yields null, so callers must handle null.
     */
    public static ReplayPacketType toReplayPacketType(ReplayDataType msgType) {
        switch (msgType) {
            case USER_DATA:
                return USER_DATA;
            case AUDIO_RTP:
                return AUDIO_RTP;
            case AUDIO_RTCP:
                return AUDIO_RTCP;
            case VIDEO_RTP:
                return VIDEO_RTP;
            case VIDEO_RTCP:
                return VIDEO_RTCP;
            default:
                return null;
        }
    }

    /**
     * USER_DATA is the only constant that gives false here; null also gives false, since both
     * helpers compare by identity.
     */
    public static boolean isMediaType(ReplayPacketType type) {
        return isAudioMediaType(type) || isVideoMediaType(type);
    }

    public static boolean isAudioMediaType(ReplayPacketType type) {
        return type == AUDIO_RTP || type == AUDIO_RTCP;
    }

    public static boolean isVideoMediaType(ReplayPacketType type) {
        return type == VIDEO_RTP || type == VIDEO_RTCP;
    }

    /**
     * Groups by transport across both media: AUDIO_RTP and VIDEO_RTP pass, while their RTCP
     * counterparts are matched by isRtcpMediaType.
     */
    public static boolean isRtpMediaType(ReplayPacketType type) {
        return type == AUDIO_RTP || type == VIDEO_RTP;
    }

    public static boolean isRtcpMediaType(ReplayPacketType type) {
        return type == AUDIO_RTCP || type == VIDEO_RTCP;
    }

    ReplayPacketType(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
