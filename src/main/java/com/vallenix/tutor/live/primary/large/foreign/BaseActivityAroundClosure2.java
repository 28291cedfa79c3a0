package com.vallenix.tutor.live.primary.large.foreign;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that runs HeaderMenuClickListener.handleClick; state holds the listener,
 * clicked view and join point in that order.
 */
public class BaseActivityAroundClosure2 extends AroundClosure {
    public BaseActivityAroundClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HeaderMenuClickListener.handleClick((HeaderMenuClickListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
