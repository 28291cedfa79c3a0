/*
 * Wraps an AspectJ around-advice body. The state array holds the listener, the Animation and the
 * JoinPoint, in that order, and run passes them to MoveOutAnimationListener.forwardRepeat and
 * returns null.
 */
package com.vallenix.tutor.live.module.teampk.view;

import android.view.animation.Animation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnimationAdviceClosureB extends AroundClosure {

    public AnimationAdviceClosureB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MoveOutAnimationListener.forwardRepeat((MoveOutAnimationListener) state[0],
                (Animation) state[1], (JoinPoint) state[2]);
        return null;
    }
}
