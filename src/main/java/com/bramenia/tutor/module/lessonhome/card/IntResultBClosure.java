/*
 * Wraps LessonCardFragment.getLayoutResIdInner: the fragment sits in state slot 0 and the join
 * point in slot 1. The int result is boxed with Conversions.intObject since run returns Object.
 */
package com.bramenia.tutor.module.lessonhome.card;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultBClosure extends AroundClosure {

    public IntResultBClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonCardFragment ajc$this = (LessonCardFragment) state[0];
        return Conversions.intObject(LessonCardFragment.getLayoutResIdInner(ajc$this, (JoinPoint) state[1]));
    }
}
