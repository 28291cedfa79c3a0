/*
 * Holds three network quality readings: a general status, a fraction-lost value and a jitter
 * value, with getters for all three and setters only for fraction lost and jitter.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.live.common.data.BaseData;

public class LiveNetworkStatistics extends BaseData {

    private int generalStatus;
    private int fractionLost;
    private int jitter;

    /**
     * The no-argument defaults are generalStatus 0, fractionLost 256 and jitter 10000, not all
     * zeros.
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
        return this.fractionLost;
    }

    public void setFractionLost(int fractionLost) {
        this.fractionLost = fractionLost;
    }

    public int getJitter() {
        return this.jitter;
    }

    public void setJitter(int jitter) {
        this.jitter = jitter;
    }

    /**
     * generalStatus has no setter, so it keeps its constructor value.
     */
    public int getGeneralStatus() {
        return this.generalStatus;
    }
}
