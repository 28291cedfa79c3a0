package com.vallenix.engine.render.base;

/**
 * A consumer of rendered frames. The producer locks the frame once for each target before
 * newFrameReady; the target unlocks it when it is done with it.
 */
public interface IRenderTarget {

    /**
     * @param frame the frame, locked once for this target
     * @param index the input slot of this target that the frame is meant for
     */
    void newFrameReady(Frame frame, int index);

    /** The input slot that the next producer added to this target should feed. */
    int nextAvailableFrameIndex();
}
