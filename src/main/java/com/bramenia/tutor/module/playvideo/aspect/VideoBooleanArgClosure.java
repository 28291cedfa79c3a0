/*
 * AspectJ around closure that reads the fragment, a boxed boolean and the join point from its
 * stored state and passes them to TranscodedVideoFragment.writeQuitOnComplete.
 */
package com.bramenia.tutor.module.playvideo.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoBooleanArgClosure extends AroundClosure {

    public VideoBooleanArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots must follow these casts in order, or the cast fails.
        TranscodedVideoFragment.writeQuitOnComplete((TranscodedVideoFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
