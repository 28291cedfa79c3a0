/*
 * AspectJ around-closure: run ignores args, casts state slots 0 to 2 to HBaseLargeActivity$2, View
 * and JoinPoint, calls HBaseLargeActivity$2.onClickAdvice and returns null.
 */
package com.vallenix.tutor.live.highschool.large;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InnerClickClosure2 extends AroundClosure {
    public InnerClickClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HBaseLargeActivity$2.onClickAdvice((HBaseLargeActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
