/*
 * Around closure for OfflineCacheHomeFragment.bindData; run replays the call with the fragment,
 * cache summary and join point held in state.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.module.offlinecache.ui.OfflineCacheDataProcessor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindDataClosure extends AroundClosure {
    public BindDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 must be a CacheSummary, or null, for the cast to succeed. The args passed to run
        // are ignored, so advice cannot swap the summary here.
        OfflineCacheHomeFragment.bindData((OfflineCacheHomeFragment) state[0], (OfflineCacheDataProcessor.CacheSummary) state[1], (JoinPoint) state[2]);
        return null;
    }
}
