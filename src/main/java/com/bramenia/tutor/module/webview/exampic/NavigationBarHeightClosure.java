/*
 * Closure over workaround, context and join point that runs the static getNavigationBarHeight and
 * boxes its pixel result with Conversions.intObject.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NavigationBarHeightClosure extends AroundClosure {
    public NavigationBarHeightClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return Conversions.intObject(AndroidBug5497Workaround.getNavigationBarHeight(
                (AndroidBug5497Workaround) state[0],
                (Context) state[1],
                (JoinPoint) state[2]));
    }
}
