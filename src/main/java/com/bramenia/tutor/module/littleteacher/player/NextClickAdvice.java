/*
 * Around-closure that replays a click by calling NextClickListener.onClickAdvice with the stored
 * listener, view and join point.
 */
package com.bramenia.tutor.module.littleteacher.player;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NextClickAdvice extends AroundClosure {
    public NextClickAdvice(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The slots are listener, view, join point; run's args are ignored and null is returned.
        NextClickListener.onClickAdvice((NextClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
