/*
 * AspectJ around-closure: when the advice proceeds, it reads the fragment and join point from
 * state and runs the fragment's static showMobileNetworkConfirmDialog body.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

public class FullscreenDetachClosure extends AroundClosure {

    public FullscreenDetachClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        FullscreenVideoPlayFragment aThis = (FullscreenVideoPlayFragment) state[0];
        FullscreenVideoPlayFragment.showMobileNetworkConfirmDialog(aThis, (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
