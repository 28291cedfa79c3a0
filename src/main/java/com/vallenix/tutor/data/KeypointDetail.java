/*
 * Holds a keypoint together with an int frequency and an array of keypoints named path. The
 * setters store objects and arrays by reference.
 */
package com.vallenix.tutor.data;

import com.vallenix.android.common.data.BaseData;

public class KeypointDetail extends BaseData {
    private Keypoint keypoint;
    private int frequency;
    private Keypoint[] path;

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
     * Stored as given, without copying; a null path stays null.
     */
    public void setPath(Keypoint[] path) {
        this.path = path;
    }
}
