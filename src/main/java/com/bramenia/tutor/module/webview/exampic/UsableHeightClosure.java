/*
 * Closure that runs the static computeUsableHeight on the workaround in its state and boxes the
 * visible bottom with Conversions.intObject.
 */
package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UsableHeightClosure extends AroundClosure {
    public UsableHeightClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AndroidBug5497Workaround.computeUsableHeight(
                (AndroidBug5497Workaround) state[0],
                (JoinPoint) state[1]));
    }
}
