/*
 * Around closure that returns BasePlayVideoFragment.getPlayVideoModuleViewImpl's result for the
 * fragment and join point it holds.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectResultClosure extends AroundClosure {
    public ObjectResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array is read rather than run's args.
        return BasePlayVideoFragment.getPlayVideoModuleViewImpl((BasePlayVideoFragment)state[0], (JoinPoint)state[1]);
    }
}
