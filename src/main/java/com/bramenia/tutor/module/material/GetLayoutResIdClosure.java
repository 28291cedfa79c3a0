/*
 * Calls MaterialListFragment.getLayoutResIdAdvice with the fragment and JoinPoint stored in state.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetLayoutResIdClosure extends AroundClosure {
    public GetLayoutResIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        // The advice yields a primitive int while run must return Object, so Conversions.intObject
        // boxes it, for example 7 becomes an Integer of 7.
        return Conversions.intObject(MaterialListFragment.getLayoutResIdAdvice((MaterialListFragment) obj[0], (JoinPoint) obj[1]));
    }
}
