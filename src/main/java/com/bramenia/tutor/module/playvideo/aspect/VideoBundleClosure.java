/*
 * AspectJ around closure that passes the stored fragment, Bundle and join point to
 * TranscodedVideoFragment.restoreArguments. Because run declares Throwable, checked exceptions
 * from that call pass through to the caller.
 */
package com.bramenia.tutor.module.playvideo.aspect;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoBundleClosure extends AroundClosure {

    public VideoBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TranscodedVideoFragment.restoreArguments((TranscodedVideoFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
