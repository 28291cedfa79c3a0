/*
 * AspectJ around-closure: run ignores args, casts state slots 0 to 2 to HBaseLargeActivity$1, View
 * and JoinPoint, calls HBaseLargeActivity$1.onClickAdvice and returns null.
 */
package com.vallenix.tutor.live.highschool.large;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InnerClickClosure1 extends AroundClosure {
    public InnerClickClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HBaseLargeActivity$1.onClickAdvice((HBaseLargeActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
