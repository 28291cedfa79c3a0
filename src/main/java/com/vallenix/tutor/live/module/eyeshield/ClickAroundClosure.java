/*
 * Holds the arguments captured at an advised click and, when run, passes the handler, the clicked
 * View and the JoinPoint from its state array to EyeShieldClickHandler.onClickAdvice.
 */
package com.vallenix.tutor.live.module.eyeshield;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that invokes
 * {@link EyeShieldClickHandler#onClickAdvice(EyeShieldClickHandler, View, JoinPoint)}
 */
public class ClickAroundClosure extends AroundClosure {
    public ClickAroundClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args given to run are ignored; state slots 0, 1 and 2 must hold the handler, View
        // and JoinPoint in that order, or the casts throw ClassCastException.
        EyeShieldClickHandler.onClickAdvice((EyeShieldClickHandler)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
