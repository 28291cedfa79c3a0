/*
 * Lists the lifecycle states of an offline download, each with a numeric id and the string form
 * that OfflineCache stores.
 */
package com.vallenix.tutor.module.offlinecache.data;

public enum OfflineCacheState {
    INVALID(-1, "invalid"),
    PENDING(0, "pending"),
    PAUSED(1, "paused"),
    IN_PROGRESS(2, "in_progress"),
    COMPLETE(3, "complete");

    private int id;
    private String value;

    private OfflineCacheState(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public final int getId() {
        return this.id;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Scans the constants in order for an exact, case-sensitive match: "paused" gives PAUSED,
     * while "PAUSED", null or any unknown string gives INVALID.
     */
    public static OfflineCacheState fromValue(String value) {
        OfflineCacheState[] values = values();
        int length = values.length;

        for (int i = 0; i < length; ++i) {
            OfflineCacheState state = values[i];
            if (state.value.equals(value)) {
                return state;
            }
        }

        return INVALID;
    }
}
