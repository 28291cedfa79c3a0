/*
 * Deferred call to EditAddressFragment._WeaveAreAllFieldsFilled for around advice; run boxes the
 * boolean result with Conversions.booleanObject so the advice receives an Object.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasChangesClosure extends AroundClosure {
    public HasChangesClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the fragment, then the join point; run's own args are unused.
        Object[] state = this.state;
        return Conversions.booleanObject(EditAddressFragment._WeaveAreAllFieldsFilled((EditAddressFragment) state[0], (JoinPoint) state[1]));
    }
}
