/*
 * Around closure that passes a stored fragment, PlayVideoContract.PlayVideoView and join point to
 * BasePlayVideoFragment.setPlayVideoModuleViewImpl, returning null.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TraceTargetArgClosure extends AroundClosure {
    public TraceTargetArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The array order is fragment, view contract, JoinPoint; any mismatch throws
        // ClassCastException.
        BasePlayVideoFragment.setPlayVideoModuleViewImpl((BasePlayVideoFragment)state[0], (PlayVideoContract.PlayVideoView)state[1], (JoinPoint)state[2]);
        return null;
    }
}
