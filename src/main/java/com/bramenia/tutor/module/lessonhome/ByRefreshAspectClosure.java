/*
 * Keeps the aspect and join point so that run can call LessonHomeAspect.scheduleRefresh. The two
 * slots must be in the order the constructor receives them.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Aspect closure: scheduleRefresh()
public class ByRefreshAspectClosure extends AroundClosure {
    public ByRefreshAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.scheduleRefresh((LessonHomeAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
