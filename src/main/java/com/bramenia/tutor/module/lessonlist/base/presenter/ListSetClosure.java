/*
 * AspectJ around closure for LessonListBaseFragment.setList: state carries the fragment, the list,
 * a boxed boolean and the join point, unpacked in that order, and run returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListSetClosure extends AroundClosure {
    public ListSetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonListBaseFragment.setList((LessonListBaseFragment) state[0], (List) state[1],
                Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
