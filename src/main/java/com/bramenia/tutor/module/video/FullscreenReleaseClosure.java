/*
 * AspectJ around-closure: when the advice proceeds, it reads the fragment and join point from
 * state and runs the fragment's static onPause3 body.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

public class FullscreenReleaseClosure extends AroundClosure {

    public FullscreenReleaseClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _args) {
        FullscreenVideoPlayFragment aThis = (FullscreenVideoPlayFragment) state[0];
        FullscreenVideoPlayFragment.onPause3(aThis, (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
