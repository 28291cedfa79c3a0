package com.vallenix.tutor.live.primary.large.foreign;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that runs KeynoteBoxClickListener.handleClick; state holds the listener,
 * clicked view and join point in that order.
 */
public class BaseActivityAroundClosure1 extends AroundClosure {
    public BaseActivityAroundClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        KeynoteBoxClickListener.handleClick((KeynoteBoxClickListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
