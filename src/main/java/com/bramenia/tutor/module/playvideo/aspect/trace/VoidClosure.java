/*
 * Around closure that calls BasePlayVideoFragment.releasePresenterImpl on its stored fragment and
 * join point and returns null.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidClosure extends AroundClosure {
    public VoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BasePlayVideoFragment.releasePresenterImpl((BasePlayVideoFragment)state[0], (JoinPoint)state[1]);
        // Any result of the call is discarded, so the caller always gets null.
        return null;
    }
}
