/*
 * AspectJ around-closure: when the advice proceeds, it reads the fragment and join point from its
 * state array and runs the fragment's static downloadVideo body.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

public class FullscreenBindClosure extends AroundClosure {

    public FullscreenBindClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        FullscreenVideoPlayFragment aThis = (FullscreenVideoPlayFragment) state[0];
        FullscreenVideoPlayFragment.downloadVideo(aThis, (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
