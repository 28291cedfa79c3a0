/*
 * Read-only term of a serial prototype, with its start and end times and the serials sold in it.
 */
package com.vallenix.tutor.data.tutorial;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

/**
 * One term of a serial prototype (from start to end time) with the serials on sale in it.
 */
public class SerialPrototypeTerm extends BaseData {
    private int id;
    private long startTime;
    private long endTime;
    /**
     * Null when the parsed JSON omits serials, since Gson leaves absent fields untouched, so
     * callers must check it.
     */
    private List<SerialSaleItem> serials;

    public int getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<SerialSaleItem> getSerials() {
        return serials;
    }
}
