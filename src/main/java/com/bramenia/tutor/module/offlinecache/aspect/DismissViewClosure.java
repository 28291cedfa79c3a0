/*
 * Lets an AspectJ around advice carry on with dismissing the view: run passes the fragment and
 * join point from the captured state to DownloadFragment.dismissView.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissViewClosure extends AroundClosure {

    public DismissViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Only two slots are read here: the target and the join point.
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        DownloadFragment.dismissView(target, joinPoint);
        return null;
    }
}
