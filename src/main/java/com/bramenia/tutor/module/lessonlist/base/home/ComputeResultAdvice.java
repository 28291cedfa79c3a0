/*
 * Lets an around advice proceed into HomeZebraLessonFragment.computeResult. run reads the fragment
 * from slot 0 and the join point from slot 1 of the constructor's array, and returns the result
 * unchanged.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ComputeResultAdvice extends AroundClosure {
    public ComputeResultAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] state1 = this.state;
        return HomeZebraLessonFragment.computeResult((HomeZebraLessonFragment) state1[0], (JoinPoint) state1[1]);
    }
}
