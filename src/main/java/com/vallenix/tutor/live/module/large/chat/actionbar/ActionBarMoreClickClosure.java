/*
 * An AspectJ around-closure that unpacks its state as listener, clicked View and JoinPoint and
 * runs ActionBarMoreClickListener.onClickAdvice with them.
 */
package com.vallenix.tutor.live.module.large.chat.actionbar;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActionBarMoreClickClosure extends AroundClosure {
    public ActionBarMoreClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The run arguments are unused, and null is returned.
        Object[] state = (Object[]) this.state;
        ActionBarMoreClickListener.onClickAdvice((ActionBarMoreClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
