/*
 * Base for replay data that adds a data version and an offline size, held as a double, to
 * EntityBase.
 */
package com.vallenix.tutor.engine;

/**
 * 回放数据基类
 */
public class BaseReplayData extends EntityBase {

    // 数据版本，默认版本1
    private int dataVersion = 1;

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
}
