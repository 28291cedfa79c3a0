/*
 * Around-advice closure that forwards a click to ResetClickListener.onClickAdvice, passing the
 * stored listener, the clicked View and the join point.
 */
package com.bramenia.tutor.module.lesson.filter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PopupResetClickClosure extends AroundClosure {
    public PopupResetClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The state slots must be listener, View, JoinPoint in that
        // order, or a cast or index throws; run always returns null.
        Object[] state = this.state;
        FilterSubEntryPopupHelper.ResetClickListener.onClickAdvice(((FilterSubEntryPopupHelper.ResetClickListener) state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
