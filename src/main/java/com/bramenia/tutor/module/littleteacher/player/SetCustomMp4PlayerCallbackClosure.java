/*
 * Resumes callback registration by passing the saved fragment, VideoPlayerListener and join point
 * to BaseVideoPlayerFragment.setCustomMp4PlayerCallbackAdvice.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bramenia.android.mediator.player.VideoPlayerListener;

public class SetCustomMp4PlayerCallbackClosure extends AroundClosure {
    public SetCustomMp4PlayerCallbackClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args){
        Object[] state = (Object[])this.state;
        // The three-slot order is fragment, listener, join point; any other type in a slot throws
        // ClassCastException, and null is returned.
        BaseVideoPlayerFragment.setCustomMp4PlayerCallbackAdvice((BaseVideoPlayerFragment) state[0], (VideoPlayerListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
