/*
 * AspectJ around closure that returns TeacherFansFragment.countBody's result, ignoring run's args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListCountClosure extends AroundClosure {
    public ListCountClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int result is boxed with Conversions.intObject, because run must return an Object.
        return Conversions.intObject(TeacherFansFragment.countBody((TeacherFansFragment) state[0], (JoinPoint) state[1]));
    }
}
