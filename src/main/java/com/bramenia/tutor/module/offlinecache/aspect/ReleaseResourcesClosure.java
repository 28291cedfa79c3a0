/*
 * Lets around advice proceed into OfflineCacheLoader.releaseResources with the captured loader and
 * join point.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseResourcesClosure extends AroundClosure {
    public ReleaseResourcesClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Reads the loader from slot 0 and the JoinPoint from slot 1. Null is returned because the
        // target returns nothing.
        OfflineCacheLoader.releaseResources((OfflineCacheLoader) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
