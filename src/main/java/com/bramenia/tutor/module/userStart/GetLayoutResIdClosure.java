/*
 * AspectJ around closure that calls SelectCityFragment.layoutResIdBody and boxes the int layout id
 * with Conversions.intObject, because run must return an Object to the aspect.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetLayoutResIdClosure extends AroundClosure {
    public GetLayoutResIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        return Conversions.intObject(SelectCityFragment.layoutResIdBody((SelectCityFragment) this.state[0], (JoinPoint) this.state[1]));
    }
}
