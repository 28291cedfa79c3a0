/*
 * Server progress record parsed in ReplayHelper.fetchProgress; its update time decides whether it
 * replaces locally saved progress.
 */
package com.bramenia.tutor.module.live.replay;

import com.vallenix.tutor.common.model.BaseData;

class ReplayProgress extends BaseData {
    private int episodeId;
    private double progress;
    private long updatedTime;

    int getEpisodeId() {
        return episodeId;
    }

    double getProgress() {
        return progress;
    }

    long getUpdatedTime() {
        return updatedTime;
    }
}
