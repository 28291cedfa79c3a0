/*
 * An AspectJ around-closure whose run ignores its arguments and calls
 * MediaControllerView.handleStateBody with the view and the join point taken from state slots 0
 * and 1.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyAspect extends AroundClosure {

    public PolicyAspect(Object[] argAspectInstances) {
        super(argAspectInstances);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MediaControllerView.handleStateBody((MediaControllerView) state[0], (JoinPoint) state[1]);
        return null;
    }

}
