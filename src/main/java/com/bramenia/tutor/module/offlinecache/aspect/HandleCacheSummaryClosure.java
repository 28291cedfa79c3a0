/*
 * Lets around advice proceed into OfflineCacheLoader.handleCacheSummary with the captured loader,
 * summary and join point.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.module.offlinecache.ui.OfflineCacheDataProcessor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleCacheSummaryClosure extends AroundClosure {
    public HandleCacheSummaryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The summary in slot 1 is cast to OfflineCacheDataProcessor.CacheSummary, so any other
        // object there fails before the handler runs.
        OfflineCacheLoader.handleCacheSummary((OfflineCacheLoader) closureState[0], (OfflineCacheDataProcessor.CacheSummary) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
