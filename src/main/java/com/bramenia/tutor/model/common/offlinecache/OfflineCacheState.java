/*
 * Lists the download states, each with a numeric id and the string value that OfflineCache stores;
 * fromValue maps stored text back to a state.
 */
package com.bramenia.tutor.model.common.offlinecache;

public enum OfflineCacheState
{
    INVALID(-1, "invalid"),
    PENDING(0,"pending"),
    PAUSED(1,"paused"),
    IN_PROGRESS(2,"in_progress"),
    COMPLETE(3,"complete");
    private int id;
    private String value;

    OfflineCacheState(int id,String value)
    {
        this.id = id;
        this.value = value;
    }

    public int getId()
    {
        return id;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * Scans every state in order; text that matches none, null included, yields INVALID rather
     * than an error.
     */
    public static OfflineCacheState fromValue(String value)
    {
        for (OfflineCacheState state : values())
        {
            if (state.value.equals(value))
            {
                return state;
            }
        }
        return INVALID;
    }
}
