/*
 * Around closure that replays OfflineCacheHomeFragment.getValue and passes its return value
 * straight back to the advice.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetValueClosure extends AroundClosure {
    public GetValueClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are ignored; state supplies both operands.
        return OfflineCacheHomeFragment.getValue((OfflineCacheHomeFragment) state[0], (JoinPoint) state[1]);
    }
}
