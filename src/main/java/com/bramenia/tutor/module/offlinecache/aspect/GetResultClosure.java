/*
 * Around closure that replays OfflineCacheHomeFragment.getResult and returns its value unchanged
 * through run.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetResultClosure extends AroundClosure {
    public GetResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Not boxed, since getResult already returns a reference type.
        return OfflineCacheHomeFragment.getResult((OfflineCacheHomeFragment) state[0], (JoinPoint) state[1]);
    }
}
