/*
 * AspectJ around-closure that, when run, forwards the crash handler, thread, throwable and join
 * point held in its state array, in that order, to CrashHandler.callDefaultHandler, and returns
 * null.
 */
package com.bramenia.tutor.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UncaughtExceptionClosure extends AroundClosure {
    public UncaughtExceptionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CrashHandler.callDefaultHandler((CrashHandler) state[0], (Thread) state[1], (Throwable) state[2], (JoinPoint) state[3]);
        return null;
    }
}
