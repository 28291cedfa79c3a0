/*
 * Evaluates PreviewVideoPlayerFragment.isShowingAdvice for the saved fragment and join point and
 * boxes the boolean via Conversions.booleanObject.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsShowingClosure extends AroundClosure {
    public IsShowingClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The boxing is needed because run returns Object; the slot order is fragment, join point.
        return Conversions.booleanObject(PreviewVideoPlayerFragment.isShowingAdvice((PreviewVideoPlayerFragment) state[0], (JoinPoint) state[1]));
    }
}
