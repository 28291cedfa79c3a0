/*
 * A plain holder of three ints that can be read through public fields or getters, so the fields
 * can be changed directly after construction; the no-argument constructor leaves all three at 0.
 */
package com.vallenix.tutor.live.engine;

/**
 * What the replay engine reports about the media it is about to play: where playback starts,
 * how long it runs (milliseconds, the unit the replay progress bars and seek math use) and a
 * spare value the engine may fill.
 */
public class MediaInfo {

    public int startTime;
    /**
     * An int of milliseconds reaches at most 2^31-1 ms, about 24.8 days.
     */
    public int duration;
    public int extra;

    public MediaInfo() {
    }

    public MediaInfo(int startTime, int duration, int extra) {
        this.startTime = startTime;
        this.duration = duration;
        this.extra = extra;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MediaInfo{startTime=" + startTime + ", duration=" + duration + ", extra=" + extra + '}';
    }
}
