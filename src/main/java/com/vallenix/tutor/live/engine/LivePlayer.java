/*
 * Playback contract that adds seeking, speed, lifecycle and per-data-type lookups on top of layout
 * metrics, view measuring and replay engine control.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.engine.agent.layout.LayoutMetrics;
import com.vallenix.tutor.engine.agent.layout.ViewMeasurer;
import com.vallenix.tutor.live.room.AvTrackInfoManager;

public interface LivePlayer extends LayoutMetrics, ViewMeasurer, IReplayEngineCtrl {

    void setSpeed(float speed);

    void seekTo(long time);

    void setTicket(final Ticket ticket);

    void setListener(ReplayStatusListener replayStatusListener);

    void setRoomCallback(final AvTrackInfoManager roomCallback);

    void pause();

    boolean isPlaying();

    /**
     * Redeclared from a supertype, as the override marks; counts entries of one data type.
     */
    @Override
    int getCountFor(int dataType);

    /**
     * Pairs with getCountFor: seq indexes the entries of the same data type.
     */
    long getTimestampAt(int seq, int dataType);

    void stop();

    void prepare();

    void resume();

    long getCurrentPosition();
}
