/*
 * Around closure that returns the object from BasePlayVideoFragment.getPlayVideoPresenterImpl for
 * the stored fragment and join point.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectResultClosure2 extends AroundClosure {
    public ObjectResultClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The value is returned as is, with no boxing.
        return BasePlayVideoFragment.getPlayVideoPresenterImpl((BasePlayVideoFragment)state[0], (JoinPoint)state[1]);
    }
}
