/*
 * Replays an upload-progress update by unboxing the saved int and calling
 * PreviewVideoPlayerFragment.updateUploadProgressAdvice with the fragment and join point.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateUploadProgressClosure extends AroundClosure {
    public UpdateUploadProgressClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // Slot one holds the boxed progress value read by Conversions.intValue; slot two holds the
        // join point.
        PreviewVideoPlayerFragment.updateUploadProgressAdvice((PreviewVideoPlayerFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
