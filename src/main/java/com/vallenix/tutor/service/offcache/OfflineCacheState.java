/*
 * Download states of an offline cache, each paired with the string OfflineCache stores. fromValue
 * matches that string exactly and returns INVALID for null or any unmatched value, so unreadable
 * data reads as invalid.
 */
package com.vallenix.tutor.service.offcache;

public enum OfflineCacheState
{

    INVALID(-1, "invalid"),
    PENDING(0, "pending"),
    PAUSED(1, "paused"),
    IN_PROGRESS(2, "in_progress"),
    COMPLETE(3, "complete");

    private int id;
    private String value;

    private OfflineCacheState(int id, String value)
    {
        this.id = id;
        this.value = value;
    }

    public final String getValue()
    {
        return value;
    }

    public static OfflineCacheState fromValue(String v)
    {
        OfflineCacheState[] states = values();
        for (OfflineCacheState state : states)
        {
            if (state.value.equals(v))
            {
                return state;
            }
        }
        return INVALID;
    }
}
