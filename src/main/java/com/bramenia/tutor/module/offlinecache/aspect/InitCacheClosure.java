/*
 * Lets around advice proceed into CacheAspect2.initCache with the captured aspect instance and
 * join point.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitCacheClosure extends AroundClosure {
    public InitCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Slot 0 holds a CacheAspect2 rather than a loader or fragment, and null is returned for
        // the void call.
        CacheAspect2.initCache((CacheAspect2) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
