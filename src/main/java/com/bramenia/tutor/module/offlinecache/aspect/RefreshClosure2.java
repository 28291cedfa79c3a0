/*
 * Around closure for OfflineCacheHomeFragment.refresh; run declares throws Throwable so checked
 * exceptions from refresh reach the advice.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshClosure2 extends AroundClosure {
    public RefreshClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 is the fragment and slot 1 the join point.
        OfflineCacheHomeFragment.refresh((OfflineCacheHomeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
