/*
 * AspectJ around closure whose run passes the stored fragment and join point to
 * TranscodedVideoFragment.readVideoLayoutConfig and returns that result unchanged.
 */
package com.bramenia.tutor.module.playvideo.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoResultClosure extends AroundClosure {

    public VideoResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object ret$ = TranscodedVideoFragment.readVideoLayoutConfig((TranscodedVideoFragment) state[0], (JoinPoint) state[1]);
        return ret$;
    }
}
