/*
 * AspectJ around closure that calls SelectSchoolFragment.getLayoutResId and boxes the int result
 * with Conversions.intObject so it can be returned as an Object.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StateIntClosure extends AroundClosure {
    public StateIntClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        return Conversions.intObject(SelectSchoolFragment.getLayoutResId((SelectSchoolFragment) this.state[0], (JoinPoint) this.state[1]));
    }
}
