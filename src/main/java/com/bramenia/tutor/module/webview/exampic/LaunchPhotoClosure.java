/*
 * Around-advice closure for LaunchPhotoRunnable.run. Its run calls launchPhotoAdvice with the
 * runnable and join point read from state in that order, and returns null because run is void.
 */
package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LaunchPhotoClosure extends AroundClosure {
    public LaunchPhotoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LaunchPhotoRunnable.launchPhotoAdvice((LaunchPhotoRunnable) state[0], (JoinPoint) state[1]);
        return null;
    }
}
