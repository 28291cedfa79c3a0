/*
 * AspectJ around-closure: when the advice proceeds, it reads the fragment and join point from
 * state and runs the fragment's static doNothing method.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

public class FullscreenTeardownClosure extends AroundClosure {

    public FullscreenTeardownClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _args) {
        FullscreenVideoPlayFragment aThis = (FullscreenVideoPlayFragment) state[0];
        FullscreenVideoPlayFragment.doNothing(aThis, (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
