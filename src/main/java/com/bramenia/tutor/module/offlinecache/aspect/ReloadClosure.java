/*
 * Around closure that replays OfflineCacheHomeFragment.reload with the fragment and join point
 * held in state.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReloadClosure extends AroundClosure {
    public ReloadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are ignored; only the stored state is used.
        OfflineCacheHomeFragment.reload((OfflineCacheHomeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
