/*
 * Lets around advice proceed into OfflineCacheLoader.loadFilters and returns its result unchanged.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadFiltersClosure extends AroundClosure {
    public LoadFiltersClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Reads the loader and the JoinPoint from the array captured at construction, in that
        // order.
        return OfflineCacheLoader.loadFilters((OfflineCacheLoader) closureState[0], (JoinPoint) closureState[1]);
    }
}
