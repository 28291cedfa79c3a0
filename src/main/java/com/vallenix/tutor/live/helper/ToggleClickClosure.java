/*
 * AroundClosure that ignores the run argument and uses the listener, view and join point captured
 * at construction to call ToggleClickListener.handleClick; returns null.
 */
package com.vallenix.tutor.live.helper;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToggleClickClosure extends AroundClosure {
    public ToggleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ToggleClickListener.handleClick((ToggleClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
