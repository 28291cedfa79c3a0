/*
 * Lets around advice proceed into OfflineCacheLoader.getCacheList and returns its result
 * unchanged.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetCacheListClosure extends AroundClosure {
    public GetCacheListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The slots are the loader and then the JoinPoint, read from the array captured at
        // construction.
        return OfflineCacheLoader.getCacheList((OfflineCacheLoader) closureState[0], (JoinPoint) closureState[1]);
    }
}
