/*
 * Holds the listener, view and join point packed by MultiChoiceClickListener.onClick and, when
 * run, calls onClickBody with them in that order; it returns null.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MultiChoiceClickClosure extends AroundClosure {
    public MultiChoiceClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiChoiceClickListener.onClickBody((MultiChoiceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
