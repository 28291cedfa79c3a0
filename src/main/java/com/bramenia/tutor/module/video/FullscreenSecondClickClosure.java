/*
 * AspectJ around-closure that runs FullscreenSecondClickListener.invokeOuterAction with the
 * listener, view and join point stored in state. It declares Throwable because that body may
 * throw.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

public class FullscreenSecondClickClosure extends AroundClosure {

    public FullscreenSecondClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) throws Throwable{
        FullscreenSecondClickListener aThis = (FullscreenSecondClickListener) state[0];
        FullscreenSecondClickListener.invokeOuterAction(aThis, (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
