/*
 * Lets an around advice proceed into HomeZebraLessonFragment.onDestroyView using the fragment in
 * slot 0 and the join point in slot 1 of the stored array.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnDestroyViewAdvice extends AroundClosure {
    public OnDestroyViewAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] state1 = this.state;
        HomeZebraLessonFragment.onDestroyView((HomeZebraLessonFragment) state1[0], (JoinPoint) state1[1]);
        return null;
    }
}
