/*
 * Holds how far replay of one episode has got, as a double progress value, together with when it
 * was last updated.
 */
package com.vallenix.tutor.module.offlinecache.data;

import com.vallenix.tutor.common.data.BaseData;

public class ReplayProgress extends BaseData {

    private int episodeId;
    private double progress;
    private long updatedTime;

    public int getEpisodeId() {
        return this.episodeId;
    }


    public double getProgress() {
        return this.progress;
    }

    public long getUpdatedTime() {
        return this.updatedTime;
    }

}
