/*
 * Around-advice closure that forwards a click to OptionClickListener.handleClick, passing the
 * stored listener, the clicked View and the join point.
 */
package com.bramenia.tutor.module.lesson.filter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubEntryOptionClickClosure extends AroundClosure {
    public SubEntryOptionClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The state array must hold listener, View, JoinPoint in
        // slots 0 to 2; otherwise a cast or index fails; run always returns null.
        Object[] state = this.state;
        FilterSubEntryView.OptionClickListener.handleClick(((FilterSubEntryView.OptionClickListener) state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
