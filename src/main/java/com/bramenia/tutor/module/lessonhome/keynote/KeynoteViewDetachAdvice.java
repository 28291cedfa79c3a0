/*
 * Around-closure that forwards the stored aspect, a View and the join point to
 * KeynoteFragmentAspect.detachViewAdvice, returning null.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteViewDetachAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        KeynoteFragmentAspect.detachViewAdvice((KeynoteFragmentAspect)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KeynoteViewDetachAdvice(Object[] args) {
        super(args);
    }
}
