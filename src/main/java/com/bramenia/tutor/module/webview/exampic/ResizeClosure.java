/*
 * Closure that casts the workaround and join point from its state, runs the static
 * possiblyResizeChildOfContent, and returns null.
 */
package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResizeClosure extends AroundClosure {
    public ResizeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AndroidBug5497Workaround.possiblyResizeChildOfContent(
                (AndroidBug5497Workaround) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
