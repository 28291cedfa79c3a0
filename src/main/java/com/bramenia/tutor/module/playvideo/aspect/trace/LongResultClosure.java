/*
 * Around closure that returns BasePlayVideoFragment.getVideoIdImpl's long result boxed through
 * Conversions.longObject.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LongResultClosure extends AroundClosure {
    public LongResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The fragment must sit at index 0 and the JoinPoint at index 1 for these casts to
        // succeed.
        return Conversions.longObject(BasePlayVideoFragment.getVideoIdImpl((BasePlayVideoFragment)state[0], (JoinPoint)state[1]));
    }
}
