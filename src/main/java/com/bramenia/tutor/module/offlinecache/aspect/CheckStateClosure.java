/*
 * Lets an AspectJ around advice carry on with a state check: run passes the fragment and join
 * point from the captured state to DownloadFragment.checkState.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CheckStateClosure extends AroundClosure {

    public CheckStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        // run must return an Object, so the boolean result is boxed by Conversions.booleanObject.
        return Conversions.booleanObject(DownloadFragment.checkState(target, joinPoint));
    }
}
