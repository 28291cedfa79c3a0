/*
 * An AspectJ around-closure whose run calls MediaControllerView.playPauseClickBody with the view
 * and join point from state slots 0 and 1, and returns its boolean result boxed through
 * Conversions.booleanObject.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayPauseClickAdvice extends AroundClosure {

    public PlayPauseClickAdvice(Object[] argAspectInstances) {
        super(argAspectInstances);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(
                MediaControllerView.playPauseClickBody((MediaControllerView) state[0], (JoinPoint) state[1]));
    }

}
