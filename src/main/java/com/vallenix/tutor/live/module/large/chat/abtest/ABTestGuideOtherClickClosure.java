/*
 * An AspectJ around-closure that unpacks its state array as listener, clicked View and JoinPoint
 * and passes them to IKnowClickListener.onClickBody.
 */
package com.vallenix.tutor.live.module.large.chat.abtest;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ABTestGuideOtherClickClosure extends AroundClosure {
    public ABTestGuideOtherClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored, and the result is always null.
        Object[] state = (Object[]) this.state;
        IKnowClickListener.onClickBody((IKnowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
