/*
 * Lets an AspectJ around advice carry on with attaching a view: run takes the fragment, the View
 * and the join point from the captured state and passes them to DownloadFragment.attachView.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AttachViewClosure extends AroundClosure {

    public AttachViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must keep target, view and join point in this order, or the casts throw
        // ClassCastException.
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        DownloadFragment.attachView(target, view, joinPoint);
        return null;
    }
}
