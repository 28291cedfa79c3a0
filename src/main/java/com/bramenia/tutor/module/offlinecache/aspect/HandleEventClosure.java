/*
 * Lets an AspectJ around advice carry on with handling an event: run takes the aspect, the
 * DataHandler and the join point from the captured state and calls CacheAspect.handleEvent.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.infra.api.callback.DataHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleEventClosure extends AroundClosure {

    public HandleEventClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 is a CacheAspect here, not a DownloadFragment. Handing this closure fragment
        // state would fail at the cast.
        CacheAspect target = (CacheAspect) state[0];
        DataHandler handler = (DataHandler) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        CacheAspect.handleEvent(target, handler, joinPoint);
        return null;
    }
}
