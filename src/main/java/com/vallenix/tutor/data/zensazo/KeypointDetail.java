/*
 * Pairs a keypoint with an integer frequency and an array of keypoints called path. Each field has
 * a plain getter and setter with no checks, so any of them may be null or zero until set.
 */
package com.vallenix.tutor.data.zensazo;

import com.vallenix.android.tutorcommon.data.BaseData;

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

    public void setPath(Keypoint[] path) {
        this.path = path;
    }
}
