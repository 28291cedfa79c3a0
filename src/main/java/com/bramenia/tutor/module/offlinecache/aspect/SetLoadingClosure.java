/*
 * Lets an AspectJ around advice carry on with a loading-state change: run takes the aspect, the
 * flag and the join point from the captured state and calls CacheAspect.setLoading.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetLoadingClosure extends AroundClosure {

    public SetLoadingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CacheAspect target = (CacheAspect) state[0];
        // The boolean arrives boxed in slot 1 and is unboxed by Conversions.booleanValue.
        boolean isLoading = Conversions.booleanValue(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        CacheAspect.setLoading(target, isLoading, joinPoint);
        return null;
    }
}
