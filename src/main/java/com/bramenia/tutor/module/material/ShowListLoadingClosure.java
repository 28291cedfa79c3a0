/*
 * Calls MaterialListFragment.showListLoadingAdvice with the fragment, two flags and the JoinPoint
 * from state.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowListLoadingClosure extends AroundClosure {
    public ShowListLoadingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        // Slots 1 and 2 hold boxed booleans, unwrapped by Conversions.booleanValue because the
        // advice takes primitives. The method returns null.
        MaterialListFragment.showListLoadingAdvice((MaterialListFragment) obj[0], Conversions.booleanValue(obj[1]), Conversions.booleanValue(obj[2]), (JoinPoint) obj[3]);
        return null;
    }
}
