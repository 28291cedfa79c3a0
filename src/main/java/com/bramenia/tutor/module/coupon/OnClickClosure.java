/*
 * Links DClosure3.onClick back to DClosure3.handleClick. The state is exactly {listener, view,
 * join point} as onClick packs it, and run declares Throwable because handleClick does.
 */
package com.bramenia.tutor.module.coupon;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) throws Throwable {
        Object[] state = this.state;
        DClosure3.handleClick((DClosure3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
