/*
 * Holds fields shared by replay descriptions: an episode id that Gson reads from either the
 * "episodeId" or "id" key, a data version, offline sizes, and a flag for whether a slim version
 * exists.
 */
package com.vallenix.tutor.live.common.data.episode;

import com.vallenix.tutor.live.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

public class BaseReplayData extends BaseData {
    @SerializedName(value = "episodeId", alternate = "id")
    private int id;
    /**
     * Starts at 1. EpisodeReplayInfo compares it between two descriptions before it diffs their
     * chunks.
     */
    private int dataVersion = 1;
    public int getDataVersion() {
        return dataVersion;
    }
    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }
    private double offlineSize;
    public double getOfflineSize() { return offlineSize; }
    public void setOfflineSize(double offlineSize) { this.offlineSize = offlineSize; }

    private long slimOfflineSize;
    public long getSlimOfflineSize() { return slimOfflineSize; }
    public void setSlimOfflineSize(long slimOfflineSize) { this.slimOfflineSize = slimOfflineSize; }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** 是否有手机流量观看的版本 */
    private boolean withSlimVersion;

    public boolean isWithSlimVersion() {
        return withSlimVersion;
    }
}
