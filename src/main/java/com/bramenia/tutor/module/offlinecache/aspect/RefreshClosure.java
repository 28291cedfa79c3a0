/*
 * Lets an AspectJ around advice carry on with a refresh: run passes the fragment and join point
 * from the captured state to DownloadFragment.refresh.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshClosure extends AroundClosure {

    public RefreshClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be the DownloadFragment and slot 1 the join point.
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        DownloadFragment.refresh(target, joinPoint);
        return null;
    }
}
