/*
 * Around closure that calls BasePlayVideoFragment.isQuitOnCompleteImpl and wraps its boolean
 * result with Conversions.booleanObject.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanResultClosure extends AroundClosure {
    public BooleanResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 0 must be a BasePlayVideoFragment and index 1 a JoinPoint, otherwise the casts
        // throw.
        return Conversions.booleanObject(BasePlayVideoFragment.isQuitOnCompleteImpl((BasePlayVideoFragment)state[0], (JoinPoint)state[1]));
    }
}
