/*
 * Read-only serial on sale in a term, filled from parsed JSON.
 */
package com.vallenix.tutor.data.tutorial;

import com.vallenix.tutor.common.data.BaseData;

/**
 * A serial on sale within a term: its id, weekly repeat time text and its first and last dates.
 */
public class SerialSaleItem extends BaseData {
    private int id;
    /**
     * The weekly time is kept as the server's display text and is not parsed into a time.
     */
    private String repeatTime;
    private long startTime;
    private long endTime;

    public int getId() {
        return id;
    }

    public String getRepeatTime() {
        return repeatTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
