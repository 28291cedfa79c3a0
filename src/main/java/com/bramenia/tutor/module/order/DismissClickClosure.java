/*
 * Holds the listener, view and join point from DismissClickListener.onClick, and when run passes
 * them in that order to handleClick, returning null.
 */
package com.bramenia.tutor.module.order;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClickClosure extends AroundClosure {
    public DismissClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        DismissClickListener.handleClick((DismissClickListener) obj[0], (View) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
