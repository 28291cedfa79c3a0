/*
 * Lets around advice proceed into OfflineCacheLoader.isCacheReady and returns its boolean boxed
 * for the advice.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsCacheReadyClosure extends AroundClosure {
    public IsCacheReadyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The primitive result is boxed with Conversions.booleanObject, so the advice receives an
        // object that it must unbox.
        return Conversions.booleanObject(OfflineCacheLoader.isCacheReady((OfflineCacheLoader) closureState[0], (JoinPoint) closureState[1]));
    }
}
