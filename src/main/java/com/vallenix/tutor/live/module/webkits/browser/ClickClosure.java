/*
 * Carries a click's listener, view and join point into an AspectJ around-advice closure; its run
 * unpacks them in that order, calls SingleTapListener.onSingleTap and returns null for the void
 * click.
 */
package com.vallenix.tutor.live.module.webkits.browser;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleTapListener.onSingleTap((SingleTapListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public ClickClosure(Object[] state) {
        super(state);
    }
}
