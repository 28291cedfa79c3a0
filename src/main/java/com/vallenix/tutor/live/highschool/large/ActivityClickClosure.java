/*
 * AspectJ around-closure for the back click: run ignores args, casts state slots 0 to 2 to
 * activity, View and JoinPoint, calls HBaseLargeActivity.onBackClickAdvice and returns null.
 */
package com.vallenix.tutor.live.highschool.large;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityClickClosure extends AroundClosure {
    public ActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HBaseLargeActivity.onBackClickAdvice((HBaseLargeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
