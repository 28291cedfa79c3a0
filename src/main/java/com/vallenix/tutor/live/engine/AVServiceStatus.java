/*
 * Turns the raw integer codes of a per-media service status into two enums and stores them
 * together with the raw status. Each enum's get knows two codes and falls back to UNKNOWN, so any
 * other input, including zero or negative numbers, yields a value instead of an error.
 */
package com.vallenix.tutor.live.engine;

public final class AVServiceStatus
{
    public enum AudioVideoType
    {
        UNKNOWN, AUDIO, VIDEO;

        /**
         * 1 gives AUDIO and 2 gives VIDEO; get(3) or get(0) returns UNKNOWN rather than throwing.
         */
        public static AudioVideoType get(int type)
        {
            if (type == 1)
                return AUDIO;
            if (type == 2)
                return VIDEO;
            return UNKNOWN;
        }
    }

    public enum ServiceStatus
    {
        UNKNOWN, UNAVAILABLE, AVAILABLE;

        /**
         * 1 gives UNAVAILABLE and 2 gives AVAILABLE; any other code gives UNKNOWN.
         */
        public static ServiceStatus get(int status)
        {
            if (status == 1)
                return UNAVAILABLE;
            if (status == 2)
                return AVAILABLE;
            return UNKNOWN;
        }
    }

    public AudioVideoType audioVideoType;
    public ServiceStatus serviceStatus;
    /**
     * The undecoded status exactly as passed to the constructor.
     */
    private int rawStatus;

    public AVServiceStatus(int rawStatus, AudioVideoType audioVideoType, ServiceStatus serviceStatus)
    {
        this.rawStatus = rawStatus;
        this.audioVideoType = audioVideoType;
        this.serviceStatus = serviceStatus;
    }
}
