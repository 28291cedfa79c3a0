/*
 * Replays a permission result by passing the fragment, request code, permission names, grant
 * results and join point to PreviewVideoPlayerFragment.onRequestPermissionsResultAdvice.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RequestPermissionsClosure extends AroundClosure {
    public RequestPermissionsClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = (Object[])this.state;
        // The request code is unboxed from slot one via Conversions.intValue; slots two and three
        // must be String[] and int[].
        PreviewVideoPlayerFragment.onRequestPermissionsResultAdvice((PreviewVideoPlayerFragment) state[0], Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
