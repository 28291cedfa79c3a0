/*
 * Replays an animated-image setup by handing the saved fragment, ImageView, Integer and join point
 * to PreviewVideoPlayerFragment.setAnimatedWebpAdvice.
 */
package com.bramenia.tutor.module.littleteacher.player;

import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetAnimatedWebpClosure extends AroundClosure {
    public SetAnimatedWebpClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // Slot two is cast to Integer rather than unboxed through Conversions, so a null there
        // passes through the cast.
        PreviewVideoPlayerFragment.setAnimatedWebpAdvice((PreviewVideoPlayerFragment) state[0], (ImageView) state[1], (Integer) state[2], (JoinPoint) state[3]);
        return null;
    }
}
