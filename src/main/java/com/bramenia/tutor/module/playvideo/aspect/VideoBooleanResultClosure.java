/*
 * AspectJ around closure whose run calls TranscodedVideoFragment.isAlertOnQuit with the stored
 * fragment and join point, then hands back the boolean result.
 */
package com.bramenia.tutor.module.playvideo.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoBooleanResultClosure extends AroundClosure {

    public VideoBooleanResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        boolean ret$ = TranscodedVideoFragment.isAlertOnQuit((TranscodedVideoFragment) state[0], (JoinPoint) state[1]);
        // The result is boxed because run must return an Object.
        return Conversions.booleanObject(ret$);
    }
}
