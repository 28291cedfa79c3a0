/*
 * Around-closure that replays a click by giving FirstControlClickListener.onClickAdvice the saved
 * listener, view and join point.
 */
package com.bramenia.tutor.module.littleteacher.player;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FirstClickAdvice extends AroundClosure {
    public FirstClickAdvice(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The order is listener, view, join point; run's arguments are ignored and null is
        // returned.
        FirstControlClickListener.onClickAdvice((FirstControlClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
