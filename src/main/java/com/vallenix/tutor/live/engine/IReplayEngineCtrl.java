/*
 * Exposes only two queries, position and play state; nothing here starts, stops or seeks the
 * replay.
 */
package com.vallenix.tutor.live.engine;

/**
 * Read-only view of the replay engine that room modules ask the room mediator for: where the
 * replay is (in ms of the lesson timeline) and whether it is playing. Absent in a live class.
 */
public interface IReplayEngineCtrl {

    long getCurrentPosition();

    boolean isPlaying();
}
