/*
 * Fetches an int from PreviewVideoPlayerFragment.getUploadProgressAdvice and boxes it with
 * Conversions.intObject, since run must return Object.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetUploadProgressClosure extends AroundClosure {
    public GetUploadProgressClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // This expects a two-slot state array of fragment and join point; run's own arguments are
        // ignored.
        return Conversions.intObject(PreviewVideoPlayerFragment.getUploadProgressAdvice((PreviewVideoPlayerFragment) state[0], (JoinPoint) state[1]));
    }
}
