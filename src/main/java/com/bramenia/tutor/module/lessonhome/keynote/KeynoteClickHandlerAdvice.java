/*
 * Around-closure that forwards the stored KeynoteNameClickListener, the clicked View and the join
 * point to KeynoteNameClickListener.handleClick, returning null.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteClickHandlerAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        KeynoteNameClickListener.handleClick((KeynoteNameClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KeynoteClickHandlerAdvice(Object[] args) {
        super(args);
    }
}
