/*
 * AspectJ around closure that returns TeacherFansFragment.isEmptyBody's result, ignoring run's
 * args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListIsEmptyClosure extends AroundClosure {
    public ListIsEmptyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean result is boxed with Conversions.booleanObject; slot 0 holds the fragment
        // and slot 1 the join point.
        return Conversions.booleanObject(TeacherFansFragment.isEmptyBody((TeacherFansFragment) state[0], (JoinPoint) state[1]));
    }
}
