/*
 * Lists the replay speeds from 0.8x to 2.0x in ascending order, and next() steps to the following
 * speed.
 */
package com.vallenix.tutor.live.lecture;

public enum ReplaySpeedParam {
    X080(0.8F),
    X100(1.0F),
    X125(1.25F),
    X150(1.5F),
    X200(2.0F);

    private final float mSpeed;

    ReplaySpeedParam(float speed) {
        this.mSpeed = speed;
    }

    public final float getSpeed() {
        return this.mSpeed;
    }

    /**
     * prev starts at X200, so X200 matches on the first loop pass and returns X080. Any other
     * speed returns the value after it, e.g. X125 gives X150.
     */
    public final ReplaySpeedParam next() {
        ReplaySpeedParam next = this;
        ReplaySpeedParam prev = X200;
        ReplaySpeedParam[] speeds = values();

        for (ReplaySpeedParam speed : speeds) {
            if (prev == this) {
                next = speed;
                break;
            }

            prev = speed;
        }

        return next;
    }
}
