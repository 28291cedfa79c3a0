/*
 * Lets around advice proceed into TeacherStateAspect.setupViewsAroundBody with the aspect and the
 * join point held in state.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherTrackingSClosure extends AroundClosure {
    public TeacherTrackingSClosure(Object[] args) {
        super(args);
    }

    /**
     * run declares Throwable, so exceptions from the body reach the advice without being wrapped.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TeacherStateAspect.setupViewsAroundBody((TeacherStateAspect)state[0], (JoinPoint)state[1]);
        return null;
    }
}
