/*
 * Stores the listener, view and join point packed by SingleChoiceClickListener.onClick; run passes
 * them to onClickBody in that order and returns null.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleChoiceClickClosure extends AroundClosure {
    public SingleChoiceClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleChoiceClickListener.onClickBody((SingleChoiceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
