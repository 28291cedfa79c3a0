/*
 * Around closure that replays SingleImageFragment.showMediatorDialog with the stored fragment and
 * JoinPoint, and run's own args array is ignored.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewerAspectLifecycleAdvice extends AroundClosure {
    public ViewerAspectLifecycleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleImageFragment.showMediatorDialog((SingleImageFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
