/*
 * Lets an AspectJ around advice carry on with the fragment's start step: run passes the fragment
 * and join point from the captured state to DownloadFragment.onStartBody.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnStartClosure extends AroundClosure {

    public OnStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // run is declared to throw Throwable, so failures in onStartBody pass to the advice
        // unchanged.
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        DownloadFragment.onStartBody(target, joinPoint);
        return null;
    }
}
