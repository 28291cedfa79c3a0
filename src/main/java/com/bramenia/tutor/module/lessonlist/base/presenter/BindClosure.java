/*
 * AspectJ around closure for the fragment's bind step: state holds the fragment and its join
 * point, and run returns whatever LessonListBaseFragment.bind returns.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindClosure extends AroundClosure {
    public BindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonListBaseFragment.bind((LessonListBaseFragment) state[0], (JoinPoint) state[1]);
    }
}
