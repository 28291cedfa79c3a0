/*
 * Resumes state observation by forwarding the saved fragment, PreviewVideoPlayerViewModel and join
 * point to PreviewVideoPlayerFragment.observeStateAdvice.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObserveStateClosure extends AroundClosure {
    public ObserveStateClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The slot order is fragment, view model, join point; null is returned.
        PreviewVideoPlayerFragment.observeStateAdvice((PreviewVideoPlayerFragment) state[0], (PreviewVideoPlayerViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
