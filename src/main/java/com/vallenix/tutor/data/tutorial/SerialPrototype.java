/*
 * Read-only template of a one-on-one serial, filled from parsed JSON.
 */
package com.vallenix.tutor.data.tutorial;

import com.vallenix.tutor.common.data.BaseData;

/**
 * The template of a one-on-one serial: its name, how many episodes it has and the hours each
 * episode takes.
 */
public class SerialPrototype extends BaseData {
    private int id;
    private String name;
    private int episodeCount;
    /**
     * Whole hours per episode; episodeCount times this gives the total, so 10 episodes of 2 hours
     * make 20.
     */
    private int hourPerEpisode;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public int getHourPerEpisode() {
        return hourPerEpisode;
    }
}
