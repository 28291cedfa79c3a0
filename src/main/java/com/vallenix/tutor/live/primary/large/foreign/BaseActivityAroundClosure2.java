package com.vallenix.tutor.live.primary.large.foreign;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that runs handleBackClick; state holds the activity, clicked view and
 * join point in that order.
 */
public class BaseActivityAroundClosure2 extends AroundClosure {
    public BaseActivityAroundClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PBaseLargeForeignActivity$2.handleClick((PBaseLargeForeignActivity$2) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
