/*
 * AspectJ around-closure that runs FullscreenFirstClickListener.invokeOuterAction with the
 * listener, view and join point stored in state. It declares Throwable because that body may
 * throw.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

public class FullscreenFirstClickClosure extends AroundClosure {

    public FullscreenFirstClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) throws Throwable{
        FullscreenFirstClickListener aThis = (FullscreenFirstClickListener) state[0];
        FullscreenFirstClickListener.invokeOuterAction(aThis, (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
