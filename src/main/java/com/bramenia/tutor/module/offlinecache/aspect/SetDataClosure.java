/*
 * Around closure for OfflineCacheHomeFragment.setData that replays it with the fragment, a
 * CacheSummary and the join point held in state.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.module.offlinecache.ui.OfflineCacheDataProcessor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetDataClosure extends AroundClosure {
    public SetDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A slot-1 value that is not a CacheSummary fails the cast with ClassCastException. run
        // may throw any Throwable raised by setData.
        OfflineCacheHomeFragment.setData((OfflineCacheHomeFragment) state[0], (OfflineCacheDataProcessor.CacheSummary) state[1], (JoinPoint) state[2]);
        return null;
    }
}
