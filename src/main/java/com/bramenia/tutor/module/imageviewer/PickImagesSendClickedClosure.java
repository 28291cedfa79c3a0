/*
 * Closure whose run hands the fragment in state[0] and the JoinPoint in state[1] to
 * onSendClickedImpl, ignoring run's args and returning null.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickImagesSendClickedClosure extends AroundClosure {

    public PickImagesSendClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PickImagesFragment.onSendClickedImpl((PickImagesFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
