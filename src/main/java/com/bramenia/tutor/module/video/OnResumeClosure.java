/*
 * AspectJ around-closure that runs the fragment's instance onResumeAdvice with the join point
 * stored in state slot 1.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

public class OnResumeClosure extends AroundClosure {

    public OnResumeClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) throws Throwable {
        BaseVideoFragment aThis = (BaseVideoFragment) state[0];
        aThis.onResumeAdvice((org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
