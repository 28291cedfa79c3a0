/*
 * An AspectJ around-closure whose run ignores its arguments and calls
 * MediaControllerView.firstClickBody with the view and the join point taken from state slots 0 and
 * 1.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FirstClickAdvice extends AroundClosure {

    public FirstClickAdvice(Object[] argAspectInstances) {
        super(argAspectInstances);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaControllerView.firstClickBody((MediaControllerView) state[0], (JoinPoint) state[1]);
        return null;
    }

}
