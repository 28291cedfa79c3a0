/*
 * Base record for replay data, read from JSON with Gson and stored through xUtils' database layer,
 * holding an episode id, a data version and an offline size.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;
import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

public class BaseReplayData extends BaseData {
    /**
     * New instances start at version 1 unless the data or setDataVersion overrides it.
     */
    private int dataVersion = 1;

    /**
     * Primary key taken from the data rather than generated; Gson fills it from either episodeId
     * or id in the JSON.
     */
    @NoAutoIncrement
    @Id
    @SerializedName(value = "episodeId", alternate = {"id"})
    private int id;

    private double offlineSize;

    public int getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public double getOfflineSize() {
        return offlineSize;
    }

    public void setOfflineSize(double offlineSize) {
        this.offlineSize = offlineSize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
