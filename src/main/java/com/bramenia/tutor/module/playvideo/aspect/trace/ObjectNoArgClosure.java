/*
 * Around closure that returns the object from BasePlayVideoFragment.getVideoPlayConfigImpl for its
 * stored fragment and join point.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectNoArgClosure extends AroundClosure {
    public ObjectNoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result is already a reference, so it is returned without conversion.
        return BasePlayVideoFragment.getVideoPlayConfigImpl((BasePlayVideoFragment)state[0], (JoinPoint)state[1]);
    }
}
