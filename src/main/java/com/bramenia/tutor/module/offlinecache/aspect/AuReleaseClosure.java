/*
 * Keeps a CacheAspect release call in an around closure; run replays it with the aspect instance
 * and join point held in state.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuReleaseClosure extends AroundClosure {
    public AuReleaseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Returns null because release yields no value. Slot 0 must be a CacheAspect or the cast
        // fails.
        CacheAspect.release((CacheAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
