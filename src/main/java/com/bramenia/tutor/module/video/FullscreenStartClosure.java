/*
 * AspectJ around-closure: when the advice proceeds, it reads the fragment and join point from
 * state and runs the fragment's static requestExternalStoragePermission body.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

public class FullscreenStartClosure extends AroundClosure {

    public FullscreenStartClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        FullscreenVideoPlayFragment aThis = (FullscreenVideoPlayFragment) state[0];
        FullscreenVideoPlayFragment.requestExternalStoragePermission(aThis, (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
