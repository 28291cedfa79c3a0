/*
 * AspectJ around closure whose run calls TranscodedVideoFragment.trackVideoStart with the stored
 * fragment and join point and returns null.
 */
package com.bramenia.tutor.module.playvideo.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoVoidClosure extends AroundClosure {

    public VideoVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TranscodedVideoFragment.trackVideoStart((TranscodedVideoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
