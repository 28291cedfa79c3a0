/*
 * An AspectJ around-closure that, when run, unpacks its state as listener, View and JoinPoint and
 * calls ContainerClickListener.onClickBody with them.
 */
package com.vallenix.tutor.live.module.large.chat.abtest;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ABTestGuideClickClosure extends AroundClosure {
    public ABTestGuideClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state must be in exactly this order, or a cast throws ClassCastException.
        Object[] state = (Object[]) this.state;
        ContainerClickListener.onClickBody((ContainerClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
