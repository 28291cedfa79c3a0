/*
 * Fixed playback speeds from 0.8x to 2.0x in ascending order; next() steps through them, wrapping
 * from X200 back to X080.
 */
package com.vallenix.tutor.live.replay;

public enum ReplaySpeedParam {
    X080(0.8f),
    X100(1.0f),
    X125(1.25f),
    X150(1.5f),
    X200(2.0f);

    private final float mSpeed;

    private ReplaySpeedParam(float speed) {
        mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    /* 返回下一个状态 循环展示各种倍速 */
    public ReplaySpeedParam next() {
        // Starting current at X200 makes X200.next() match on the first pass and return X080;
        // X100.next() returns X125.
        ReplaySpeedParam current = X200,next = this;
        for (ReplaySpeedParam item : values()) {
            if (current == this) {
                next = item;
                break;
            }
            current = item;
        }
        return next;
    }
}
