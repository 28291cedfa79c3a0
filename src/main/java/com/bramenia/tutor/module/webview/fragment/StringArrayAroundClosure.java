/*
 * Gives ImagePathListCallback.onChooseBody the callback, the chosen path array and the join point
 * stored by onChoose, in that order, when the advice proceeds, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs ImagePathListCallback.onChoose's body
public class StringArrayAroundClosure extends AroundClosure {
    public StringArrayAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ImagePathListCallback.onChooseBody((ImagePathListCallback) state[0], (String[]) state[1], (JoinPoint) state[2]);
        return null;
    }
}
