/*
 * Returns LessonHomeAspect.getViewInner's result as is, reading the aspect from state slot 0 and
 * the join point from slot 1; run's own arguments go unused.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewObjectAClosure extends AroundClosure {
    public ViewObjectAClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect ajc$this = (LessonHomeAspect) state[0];
        return LessonHomeAspect.getViewInner(ajc$this, (JoinPoint) state[1]);
    }
}
