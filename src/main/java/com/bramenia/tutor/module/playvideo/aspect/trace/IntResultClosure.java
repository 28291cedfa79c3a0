/*
 * Around closure that returns BasePlayVideoFragment.getEpisodeIdImpl's int result, boxed by
 * Conversions.intObject into an Object.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultClosure extends AroundClosure {
    public IntResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args given to run are ignored, and the fragment and JoinPoint come from the
        // constructor array.
        return Conversions.intObject(BasePlayVideoFragment.getEpisodeIdImpl((BasePlayVideoFragment)state[0], (JoinPoint)state[1]));
    }
}
