/*
 * Around closure that returns OneOnOneReplayVideoFragment.readVideoLayoutConfig's object result
 * directly, for the fragment and join point it holds.
 */
package com.bramenia.tutor.module.playvideo.aspect.playback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlaybackObjectClosure extends AroundClosure {
    public PlaybackObjectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The value is returned as is, with no boxing.
        return OneOnOneReplayVideoFragment.readVideoLayoutConfig((OneOnOneReplayVideoFragment)state[0], (JoinPoint)state[1]);
    }
}
