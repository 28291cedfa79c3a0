/*
 * Proceeds into OrderDetailFragment.showContextMessage with four stored values in array order: the
 * fragment, an Android Context, a message String and the join point.
 */
package com.bramenia.tutor.module.order;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextMessageClosure extends AroundClosure {
    public ContextMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.showContextMessage((OrderDetailFragment) objArr[0], (Context) objArr[1], (String) objArr[2], (JoinPoint) objArr[3]);
        return null;
    }
}
