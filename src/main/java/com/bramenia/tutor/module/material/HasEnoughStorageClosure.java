/*
 * Calls MaterialListFragment.hasEnoughStorageAdvice from state holding the fragment, a size and
 * the JoinPoint.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasEnoughStorageClosure extends AroundClosure {
    public HasEnoughStorageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        // Slot 1 holds a boxed long that Conversions.longValue unwraps. The boolean answer is
        // boxed again because run must return Object.
        return Conversions.booleanObject(MaterialListFragment.hasEnoughStorageAdvice((MaterialListFragment) obj[0], Conversions.longValue(obj[1]), (JoinPoint) obj[2]));
    }
}
