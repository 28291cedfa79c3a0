/*
 * AspectJ around-closure that, when run, ignores its arguments and passes its captured state to
 * DoNotDisturbToggle$1.handleClick. That state is a DoNotDisturbToggle$1, the clicked View and the
 * join point. It always returns null.
 */
package com.vallenix.tutor.live.module.notification;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToggleClickClosure extends AroundClosure {
    public ToggleClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DoNotDisturbToggle$1.handleClick((DoNotDisturbToggle$1) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
