/*
 * Boxes the int from LessonHomeAspect.getLayoutResIdInner with Conversions.intObject because run
 * must return an Object. State holds the aspect at slot 0 and the join point at slot 1.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ViewIntBClosure extends AroundClosure {
    public ViewIntBClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect ajc$this = (LessonHomeAspect) state[0];
        return Conversions.intObject(LessonHomeAspect.getLayoutResIdInner(ajc$this, (JoinPoint) state[1]));
    }
}
