/*
 * AspectJ around-closure that forwards its captured listener, clicked view and join point to
 * PageDownClickListener.onPageDownClick, ignoring run's own arguments.
 */
package com.vallenix.tutor.live.ui.widget.pressable;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PressableAroundClosure2 extends AroundClosure {

    public PressableAroundClosure2(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) throws Throwable {
        final Object[] state = this.state;
        // The slots must hold the listener, the view and the join point in that order for the
        // casts to succeed.
        PageDownClickListener.onPageDownClick((PageDownClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
