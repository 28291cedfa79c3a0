/*
 * Returns what PreviewVideoPlayerFragment.getEpisodeIdAdvice yields for the saved fragment and
 * join point as the proceed result.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetEpisodeIdClosure extends AroundClosure{
    public GetEpisodeIdClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = (Object[])this.state;
        // Slot zero holds the fragment and slot one the join point; run's args are not read.
        return PreviewVideoPlayerFragment.getEpisodeIdAdvice((PreviewVideoPlayerFragment) state[0], (JoinPoint) state[1]);
    }
}
