/*
 * Keypoint data extended with an answer count and a capacity number.
 */
package com.vallenix.tutor.common.data.course;

public class KeypointWithCapacity extends BaseKeypoint {
    public int answerCount;

    public int capacity;
}
