/*
 * Resumes the intercepted collapsed-state query for around advice by running isCollapsedBody on
 * the captured LessonChannelsFragment and boxing the boolean.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanAdviceClosureX extends AroundClosure {
    public BooleanAdviceClosureX(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The args given to run are ignored; only the captured state is used.
        return Conversions.booleanObject(LessonChannelsFragment.isCollapsedBody((LessonChannelsFragment) state[0], (JoinPoint) state[1]));
    }
}
