/*
 * Lets around advice proceed into OfflineCacheLoader.refreshCaches with the captured loader and
 * join point.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshCachesClosure extends AroundClosure {
    public RefreshCachesClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The target returns nothing, so null is returned to satisfy the Object signature of run.
        OfflineCacheLoader.refreshCaches((OfflineCacheLoader) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
