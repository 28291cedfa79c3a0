/*
 * Holds the arguments of a submit click; run unpacks the listener, the view and the join point
 * from state, calls SubmitClickListener.handleClick and returns null.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitClickClosure extends AroundClosure {

    public SubmitClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubmitClickListener.handleClick((SubmitClickListener)state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
