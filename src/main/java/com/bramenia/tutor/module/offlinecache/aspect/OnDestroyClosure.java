/*
 * Lets an AspectJ around advice carry on with the fragment's destroy step: run passes the fragment
 * and join point from the captured state to DownloadFragment.onDestroyBody.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnDestroyClosure extends AroundClosure {

    public OnDestroyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be the DownloadFragment and slot 1 the join point, or the casts fail.
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        DownloadFragment.onDestroyBody(target, joinPoint);
        return null;
    }
}
