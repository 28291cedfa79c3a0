/*
 * Around-closure that replays a click by passing its saved listener, view and join point to
 * ClickTrackingListener.onClickAdvice.
 */
package com.bramenia.tutor.module.littleteacher.player;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AspectClosure extends AroundClosure {

    public AspectClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = (Object[])this.state;
        // A wrong slot order fails the casts with ClassCastException; null is returned.
        ClickTrackingListener.onClickAdvice((ClickTrackingListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
