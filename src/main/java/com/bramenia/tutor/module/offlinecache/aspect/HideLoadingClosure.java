/*
 * Lets an AspectJ around advice carry on with hiding the loading view: run passes the fragment and
 * join point from the captured state to DownloadFragment.hideLoading.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HideLoadingClosure extends AroundClosure {

    public HideLoadingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target must sit at index 0 and the join point at index 1.
        DownloadFragment target = (DownloadFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        DownloadFragment.hideLoading(target, joinPoint);
        return null;
    }
}
