/*
 * Closure that unpacks workaround, context and join point, runs the static hasNavBar, and boxes
 * the boolean with Conversions.booleanObject for the caller to unbox.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasNavBarClosure extends AroundClosure {
    public HasNavBarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(AndroidBug5497Workaround.hasNavBar(
                (AndroidBug5497Workaround) state[0],
                (Context) state[1],
                (JoinPoint) state[2]));
    }
}
