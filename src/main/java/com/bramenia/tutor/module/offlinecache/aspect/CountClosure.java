/*
 * Lets an AspectJ around advice carry on with a count query: run passes the fragment and join
 * point from the captured state to DownloadFragment.getCount.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CountClosure extends AroundClosure {

    public CountClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        // The int result is boxed with Conversions.intObject, because run must return an Object.
        return Conversions.intObject(DownloadFragment.getCount(target, joinPoint));
    }
}
