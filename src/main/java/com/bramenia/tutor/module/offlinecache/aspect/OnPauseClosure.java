/*
 * Lets an AspectJ around advice carry on with the fragment's pause step: run passes the fragment
 * and join point from the captured state to DownloadFragment.onPauseBody.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnPauseClosure extends AroundClosure {

    public OnPauseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be the DownloadFragment and slot 1 the join point.
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        DownloadFragment.onPauseBody(target, joinPoint);
        return null;
    }
}
