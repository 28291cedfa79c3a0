/*
 * Around closure that replays a BdClosure4 click. run calls the static onClick with the listener,
 * clicked view and join point that BdClosure4.onClick stored.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickHandlerClosure extends AroundClosure {
    public ClickHandlerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BdClosure4.onClick((BdClosure4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
