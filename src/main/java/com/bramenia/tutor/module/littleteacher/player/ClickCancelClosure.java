/*
 * Around-closure for the cancel click that unpacks the fragment and join point and calls
 * PreviewVideoPlayerFragment.onClickCancelAdvice.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickCancelClosure extends AroundClosure {
    public ClickCancelClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = (Object[])this.state;
        // Run is declared to throw Throwable, so any exception from the advice leaves run
        // unchanged.
        PreviewVideoPlayerFragment.onClickCancelAdvice((PreviewVideoPlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
