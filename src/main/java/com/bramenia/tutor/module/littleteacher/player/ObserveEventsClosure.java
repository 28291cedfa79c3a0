/*
 * Resumes event observation by passing the saved fragment, PreviewVideoPlayerViewModel and join
 * point to PreviewVideoPlayerFragment.observeEventsAdvice.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObserveEventsClosure extends AroundClosure {
    public ObserveEventsClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = (Object[])this.state;
        // The view model must be in slot one and the join point in slot two; null is returned.
        PreviewVideoPlayerFragment.observeEventsAdvice((PreviewVideoPlayerFragment) state[0], (PreviewVideoPlayerViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
