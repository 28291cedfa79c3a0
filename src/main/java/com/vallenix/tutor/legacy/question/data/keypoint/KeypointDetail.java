/*
 * Carries one Keypoint, an array of Keypoint values and an integer frequency, with plain accessors
 * that neither copy nor check what they store.
 */
package com.vallenix.tutor.legacy.question.data.keypoint;

import com.vallenix.tutor.common.model.BaseData;

public class KeypointDetail extends BaseData {
    private Keypoint keypoint;

    private Keypoint[] path;

    private int frequency;

    public Keypoint getKeypoint() {
        return keypoint;
    }

    public void setKeypoint(Keypoint keypoint) {
        this.keypoint = keypoint;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public Keypoint[] getPath() {
        return path;
    }

    /**
     * The array is kept by reference, so later changes the caller makes to it show through
     * getPath.
     */
    public void setPath(Keypoint[] path) {
        this.path = path;
    }

}
