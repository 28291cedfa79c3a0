/*
 * AspectJ around closure that forwards the stored fragment, View and join point to
 * TranscodedVideoFragment.setUpModule. Because run declares Throwable, exceptions from that call
 * reach the caller.
 */
package com.bramenia.tutor.module.playvideo.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoViewClosure extends AroundClosure {

    public VideoViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TranscodedVideoFragment.setUpModule((TranscodedVideoFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
