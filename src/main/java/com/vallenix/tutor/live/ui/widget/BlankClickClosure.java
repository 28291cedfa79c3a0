/*
 * Carries the state array built in BlankClickListener.onClick and, when run, performs the click
 * body; its casts rely on the order listener, view, join point.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BlankClickClosure extends AroundClosure {
    public BlankClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BlankClickListener.onClickBody((BlankClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
