/*
 * Around closure that runs BasePlayVideoFragment.goBackImpl for the stored fragment and join point
 * and returns null.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidNoArgClosure extends AroundClosure {
    public VoidNoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The fragment is at index 0 and the JoinPoint at index 1; the args given to run are
        // unused.
        BasePlayVideoFragment.goBackImpl((BasePlayVideoFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
