/*
 * Lets an AspectJ around advice carry on with detaching a view: run takes the fragment, the View
 * and the join point from the captured state and calls DownloadFragment.detachView.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetachViewClosure extends AroundClosure {

    public DetachViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Whatever detachView throws passes out of run, which is declared to throw Throwable.
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        DownloadFragment.detachView(target, view, joinPoint);
        return null;
    }
}
