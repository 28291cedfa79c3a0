/*
 * AspectJ around closure whose run returns LessonSearchFragment.loadHistory for the captured
 * fragment and join point, and passes on any Throwable it raises.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AspectValueClosure extends AroundClosure {

    public AspectValueClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = this.state;
        return LessonSearchFragment.loadHistory((LessonSearchFragment)state[0], (JoinPoint)state[1]);
    }
}
