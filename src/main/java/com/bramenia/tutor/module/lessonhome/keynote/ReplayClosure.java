/*
 * Lets the aspect run replay handling: run unpacks the fragment, the boxed start time and the join
 * point from state, calls doReplayRequested and returns null.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReplayClosure extends AroundClosure {
    public ReplayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        KeynotePagesFragment.doReplayRequested((KeynotePagesFragment) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
