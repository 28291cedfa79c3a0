/*
 * AspectJ around closure for LessonListBaseFragment.setFlag: state carries the fragment, a boxed
 * boolean and the join point. Run unpacks them in that order and returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FlagClosure extends AroundClosure {
    public FlagClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonListBaseFragment.setFlag((LessonListBaseFragment) state[0], Conversions.booleanValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
