/*
 * Network quality snapshot holding fraction lost, jitter and a general status, returned by the
 * live engine's native send and receive status calls.
 */
package com.vallenix.tutor.engine;

import com.vallenix.tutor.common.data.BaseData;

/**
 * Model of main useful information of network statistics, used to expose network statistics
 */
public class LiveNetworkStatistics extends BaseData {

    private int fractionLost;

    private int jitter;

    private int generalStatus;

    /**
     * Starts from fixed non-zero values for fraction lost and jitter rather than zeros;
     * generalStatus has no setter, so only a constructor sets it.
     */
    public LiveNetworkStatistics() {
        this.generalStatus = 0;
        this.fractionLost = 256;
        this.jitter = 10000;
    }

    public LiveNetworkStatistics(int generalStatus, int fractionLost, int jitter) {
        this.generalStatus = generalStatus;
        this.fractionLost = fractionLost;
        this.jitter = jitter;
    }

    public int getFractionLost() {
        return fractionLost;
    }

    public void setFractionLost(int fractionLost) {
        this.fractionLost = fractionLost;
    }

    public int getJitter() {
        return jitter;
    }

    public void setJitter(int jitter) {
        this.jitter = jitter;
    }

    public int getGeneralStatus() {
        return generalStatus;
    }
}
