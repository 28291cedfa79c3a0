/*
 * AspectJ around-closure: when the advice proceeds, it reads the fragment and join point from
 * state and runs the fragment's static onResume2 body.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

public class FullscreenStopClosure extends AroundClosure {

    public FullscreenStopClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) throws Throwable{
        FullscreenVideoPlayFragment aThis = (FullscreenVideoPlayFragment) state[0];
        FullscreenVideoPlayFragment.onResume2(aThis, (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
