/*
 * Lets around advice proceed into OfflineCacheLoader.saveCacheSummary with the captured loader,
 * summary and join point.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.module.offlinecache.ui.OfflineCacheDataProcessor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveCacheSummaryClosure extends AroundClosure {
    public SaveCacheSummaryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] closureState = this.state;
        OfflineCacheLoader.saveCacheSummary((OfflineCacheLoader) closureState[0], (OfflineCacheDataProcessor.CacheSummary) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
