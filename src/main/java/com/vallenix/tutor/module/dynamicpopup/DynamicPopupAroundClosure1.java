/*
 * AspectJ around-closure that forwards its captured listener, view and join point to
 * PopupClickListener.handleClick and returns null; run's own arguments are unused.
 */
package com.vallenix.tutor.module.dynamicpopup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicPopupAroundClosure1 extends AroundClosure {

    public DynamicPopupAroundClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        PopupClickListener.handleClick((PopupClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
