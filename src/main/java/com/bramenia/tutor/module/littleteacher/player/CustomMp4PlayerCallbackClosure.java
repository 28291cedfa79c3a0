/*
 * Returns whatever BaseVideoPlayerFragment.customMp4PlayerCallbackAdvice yields for the saved
 * fragment and join point, so proceed hands back that object.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomMp4PlayerCallbackClosure extends AroundClosure{
    public CustomMp4PlayerCallbackClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args){
        Object[] state = (Object[])this.state;
        // Slot zero must be a BaseVideoPlayerFragment and slot one the join point.
        return BaseVideoPlayerFragment.customMp4PlayerCallbackAdvice((BaseVideoPlayerFragment) state[0], (JoinPoint) state[1]);
    }
}
