package com.vallenix.tutor.live.primary.large.foreign;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that runs handleBackClick; state holds the activity, clicked view and
 * join point in that order.
 */
public class BaseActivityAroundClosure1 extends AroundClosure {
    public BaseActivityAroundClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PBaseLargeForeignActivity$1.handleClick((PBaseLargeForeignActivity$1) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
