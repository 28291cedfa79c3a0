/*
 * Around-advice closure that forwards a click to PopupCloseClickListener.onClickAdvice, passing
 * the stored listener, the clicked View and the join point.
 */
package com.bramenia.tutor.module.lesson.filter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PopupCloseClickClosure extends AroundClosure {
    public PopupCloseClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored and the constructor state supplies everything. Its slots
        // must be listener, View, JoinPoint in that order, or a cast throws; run always returns
        // null.
        Object[] state = this.state;
        FilterSubEntryPopupHelper.PopupCloseClickListener.onClickAdvice(((FilterSubEntryPopupHelper.PopupCloseClickListener) state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
