/*
 * Lets around advice proceed into OfflineCacheLoader.getCaches and returns its result unchanged.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetCachesClosure extends AroundClosure {
    public GetCachesClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Reads the loader from slot 0 and the JoinPoint from slot 1 of the captured array. The
        // run argument is ignored.
        return OfflineCacheLoader.getCaches((OfflineCacheLoader) closureState[0], (JoinPoint) closureState[1]);
    }
}
