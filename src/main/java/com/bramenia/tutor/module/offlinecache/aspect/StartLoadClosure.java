/*
 * Around closure that replays OfflineCacheHomeFragment.showLoading with the fragment and join
 * point held in state.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartLoadClosure extends AroundClosure {
    public StartLoadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns null because showLoading yields no value.
        OfflineCacheHomeFragment.showLoading((OfflineCacheHomeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
