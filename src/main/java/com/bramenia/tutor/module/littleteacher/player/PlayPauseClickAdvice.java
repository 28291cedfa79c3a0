/*
 * Around-closure that replays a play/pause click by passing the stored listener, view and join
 * point to PlayPauseClickListener.onClickAdvice.
 */
package com.bramenia.tutor.module.littleteacher.player;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayPauseClickAdvice extends AroundClosure{
    public PlayPauseClickAdvice(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = ((Object[])this.state);
        // Slot order listener, view, join point must match the array the closure was built with.
        PlayPauseClickListener.onClickAdvice((PlayPauseClickListener)state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
