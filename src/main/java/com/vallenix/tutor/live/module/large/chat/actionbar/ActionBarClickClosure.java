/*
 * An AspectJ around-closure that unpacks its state as listener, View and JoinPoint and runs
 * ActionBarClickListener.onClickAdvice with them.
 */
package com.vallenix.tutor.live.module.large.chat.actionbar;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActionBarClickClosure extends AroundClosure {
    public ActionBarClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The run arguments are unused; the state order must match these casts.
        Object[] state = (Object[]) this.state;
        ActionBarClickListener.onClickAdvice((ActionBarClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
