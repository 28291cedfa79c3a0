/*
 * Closure that casts its state to the listener and the join point, runs the static onGlobalLayout
 * body, and returns null.
 */
package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LayoutListenerClosure extends AroundClosure {
    public LayoutListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LayoutListener.onGlobalLayout(
                (LayoutListener) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
