/*
 * Unpacks the listener, view and join point captured at construction from the closure state and
 * passes them to NavBgClickListener.onNavBgClicked; it always returns null.
 */
package com.vallenix.tutor.live.helper;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollapseClickClosure extends AroundClosure {
    public CollapseClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NavBgClickListener.onNavBgClicked((NavBgClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
