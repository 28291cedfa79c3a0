/*
 * AspectJ around-closure whose run method unpacks the listener, clicked view and join point from
 * its stored state and calls the listener's click body, returning null.
 */
package com.bramenia.tutor.module.live.replay;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayClickClosure extends AroundClosure {
    public ReplayClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] state) {
        ReplayHelper$1.onClickBody((ReplayHelper$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
