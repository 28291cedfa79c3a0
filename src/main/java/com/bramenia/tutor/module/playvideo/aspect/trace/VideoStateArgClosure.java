/*
 * Around closure that passes the stored fragment, PlayVideoPresenterBase and join point to
 * BasePlayVideoFragment.setPlayVideoPresenterImpl and returns null.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoStateArgClosure extends AroundClosure {
    public VideoStateArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The presenter must occupy index 1, between the fragment and the JoinPoint.
        BasePlayVideoFragment.setPlayVideoPresenterImpl((BasePlayVideoFragment)state[0], (PlayVideoPresenterBase)state[1], (JoinPoint)state[2]);
        return null;
    }
}
