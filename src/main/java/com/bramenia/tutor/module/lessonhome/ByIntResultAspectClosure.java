/*
 * Asks LessonHomeAspect.currentSelectedIndex for an int, using the stored aspect and join point,
 * and boxes it as an Integer so run can return it as an Object.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ByIntResultAspectClosure extends AroundClosure {
    public ByIntResultAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(LessonHomeAspect.currentSelectedIndex((LessonHomeAspect) state[0], (JoinPoint) state[1]));
    }
}
