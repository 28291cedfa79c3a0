/*
 * Holds the fields that replay records share, which are filled from JSON and also stored as rows
 * in a local xUtils database, with plain getters and setters.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.live.common.data.BaseData;
import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

public class BaseReplayData extends BaseData {

    @SerializedName("episodeId")
    @Id
    @NoAutoIncrement
    private int id;

    /** 离线存储占用空间大小 **/
    private double offlineSize;
    private int dataVersion = 1;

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
