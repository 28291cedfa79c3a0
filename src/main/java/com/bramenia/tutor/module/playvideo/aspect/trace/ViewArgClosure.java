/*
 * Around closure that calls BasePlayVideoFragment.setupViewImpl with the stored fragment, View and
 * join point, then returns null.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewArgClosure extends AroundClosure {
    public ViewArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // This reads a three-slot array, fragment, View, JoinPoint, and ignores run's args.
        BasePlayVideoFragment.setupViewImpl((BasePlayVideoFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
