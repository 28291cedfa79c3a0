/*
 * Around closure that calls OneOnOneReplayVideoFragment.getQuitOnComplete and boxes its boolean so
 * run can return it as an Object.
 */
package com.bramenia.tutor.module.playvideo.aspect.playback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlaybackBooleanClosure extends AroundClosure {
    public PlaybackBooleanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array comes from the constructor; the args given to run are never read.
        return Conversions.booleanObject(OneOnOneReplayVideoFragment.getQuitOnComplete((OneOnOneReplayVideoFragment)state[0], (JoinPoint)state[1]));
    }
}
